package model;

/**
 * Brand of the build; the register screen compares its name with the hotel-chain flavour.
 */
public enum Brand {
    ICLUB
}
