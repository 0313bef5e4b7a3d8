package app.ui2;

/**
 * Text helpers for display.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Joins all parts with the separator, as they are. */
    public static String join(String[] parts, String separator) {
        return String.join(separator, parts);
    }

    /**
     * Joins the non-blank parts, each trimmed, with the separator; e.g. an address
     * {"Main St 1", "", "Helsinki"} with "\n" gives two lines.
     */
    public static String prettyStringOf(String[] parts, String separator) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.trim().isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(part.trim());
        }
        return text.toString();
    }
}
