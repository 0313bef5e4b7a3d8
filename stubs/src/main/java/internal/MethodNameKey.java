package internal;

/**
 * Stand-in for a key of the key SDK's hidden-string decoder. It holds no key: value() is 0, so the
 * characters it is combined with stay undecoded.
 */
public final class MethodNameKey {

    private MethodNameKey() {
    }

    public static int value() {
        return 0;
    }
}
