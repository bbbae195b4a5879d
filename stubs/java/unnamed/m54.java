package unnamed;

/** Stand-in for the push-message SDK's main class; only its state listener is used. */
public class m54 {
    public interface h {
        void a(boolean changed);
    }
}
