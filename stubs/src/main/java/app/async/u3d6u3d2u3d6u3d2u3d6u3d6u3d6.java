package app.async;

/**
 * Stand-in for one of the key SDK's hidden-string decoders. It decodes nothing: both methods
 * return their input (the prefix and the characters as given) undecoded.
 */
public final class u3d6u3d2u3d6u3d2u3d6u3d6u3d6 {

    private u3d6u3d2u3d6u3d2u3d6u3d6u3d6() {
    }

    public static String ѫѫ046B046B046Bѫ046B(String prefix, char... chars) {
        return prefix + new String(chars);
    }

    public static String ѫѫѫ046B046Bѫ046B(String prefix, char... chars) {
        return prefix + new String(chars);
    }
}
