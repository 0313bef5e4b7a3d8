package app.ui2;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins address lines and similar string parts into one text.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Joins all parts with the separator, as they are. */
    public static String join(String[] parts, String separator) {
        return String.join(separator, parts);
    }

    /** Joins the parts with the separator, trimmed, leaving out null and blank ones. */
    public static String prettyStringOf(String[] parts, String separator) {
        List<String> kept = new ArrayList<>();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                kept.add(part.trim());
            }
        }
        return String.join(separator, kept);
    }
}
