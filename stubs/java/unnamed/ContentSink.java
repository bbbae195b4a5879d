package unnamed;

/** Stand-in for the push-message SDK's action taken on a message; it carries nothing here. */
public class ContentSink {
}
