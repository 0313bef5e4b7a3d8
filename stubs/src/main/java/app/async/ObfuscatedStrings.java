package app.async;

/**
 * Stand-in for the key SDK's hidden-string decoder. It decodes nothing: it returns its input
 * (the prefix and the characters as given) undecoded.
 */
public final class ObfuscatedStrings {

    private ObfuscatedStrings() {
    }

    public static String decode(String prefix, char... chars) {
        return prefix + new String(chars);
    }
}
