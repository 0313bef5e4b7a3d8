package config;

/**
 * The product flavour this build is: the app is built as the generic flavour.
 */
public enum Flavor {
    GENERIC
}
