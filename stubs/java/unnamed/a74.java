package unnamed;

/** Stand-in for the push-message SDK's secondary state store, in plain state. */
public class a74 extends StateStore {
    public void o() {
        pending = false;
    }
}
