package com.assaabloy.seos.access.domain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the key SDK's parser registry (not available). Returns a new list each call; the
 * nested OTP value/counter parsers come before the OTP request parser, as all three accept FF47.
 */
final class ParserFactory {
    static List<Parsable> registeredParsers() {
        return new ArrayList<>(Arrays.<Parsable>asList(
            new OtpValue.Parser(),
            new OtpCounter.Parser(),
            new Otp.OtpParser(),
            new SeosHotp.Parser(),
            new Oid.Parser(),
            new Metadata.Parser(),
            new PlainAuthenticationKeysetObject.Parser(),
            new PlainPrivacyKeysetObject.Parser()));
    }

    private ParserFactory() {
    }
}
