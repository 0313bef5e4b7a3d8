/*
 * Reads the classpath resource /version.txt into a string, falls back to "unknown" when the
 * resource is absent or reading fails, and closes the stream whenever one was opened.
 */
package com.assaabloy.seos.access.util;

import java.io.IOException;
import java.io.InputStream;

public final class Version {
    private static final String UNKNOWN_VERSION = "unknown";
    private static final String VERSION_FILE_NAME = "/version.txt";

    public static String getVersion() {
        InputStream inStream = null;

        try {
            inStream = Version.class.getResourceAsStream(VERSION_FILE_NAME);
            if (inStream != null) {
                final StringBuilder builder = new StringBuilder();
                int c;
                while ((c = inStream.read()) != -1) {
                    // Each byte becomes one char, so non-ASCII bytes are not decoded as UTF-8, and
                    // any trailing newline in the file is kept in the result.
                    builder.append((char) c);
                }
                return builder.toString();
            } else {
                return UNKNOWN_VERSION;
            }
        } catch (final IOException ioe) {
            return UNKNOWN_VERSION;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (final IOException ioe1) {
                    // Do nothing
                }
            }
        }
    }

    private Version() {
    }
}
