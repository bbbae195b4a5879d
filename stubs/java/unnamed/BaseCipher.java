package unnamed;

/** Stand-in for the push-message SDK's token registrar, which a push service implements. */
public abstract class BaseCipher {
    public abstract String fetchToken(String senderId) throws Throwable;

    public abstract String getServiceName();
}
