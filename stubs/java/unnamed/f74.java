package unnamed;

/** Stand-in for the push-message SDK's exception for a component state that can't be set. */
public class f74 extends Exception {
    public f74(String message) {
        super(message);
    }
}
