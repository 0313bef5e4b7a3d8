package app.async;

/**
 * Stand-in for a key holder of the key SDK's hidden-string decoder. It holds no key: the getter
 * returns 0, so the characters it is combined with stay undecoded.
 */
public final class u3bfu3aeu3aeu3bfu3bfu3bfu3bf {

    private u3bfu3aeu3aeu3bfu3bfu3bfu3bf() {
    }

    public static int Г0413Г04130413Г0413() {
        return 0;
    }
}
