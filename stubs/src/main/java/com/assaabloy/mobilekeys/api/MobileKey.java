package com.assaabloy.mobilekeys.api;

/**
 * Stand-in for a key held by the endpoint: its label ("credentialId|lockServiceCode|room|door")
 * and the card number the app matches reservations by.
 */
public class MobileKey {

    private final String label;
    private final String cardNumber;

    public MobileKey(String label, String cardNumber) {
        this.label = label;
        this.cardNumber = cardNumber;
    }

    public String getLabel() {
        return label;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String toString() {
        return "MobileKey{label='" + label + "', cardNumber='" + cardNumber + "'}";
    }
}
