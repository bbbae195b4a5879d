package unnamed;

/** Stand-in for the push-message SDK's subscription state; only its feature result is used. */
public class d74 {
    public static class f {
        public final boolean fetchWinner;

        public f(boolean fetchWinner) {
            this.fetchWinner = fetchWinner;
        }
    }
}
