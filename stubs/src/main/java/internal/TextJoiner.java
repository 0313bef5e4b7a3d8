/*
 * Concatenates the items' string forms, with separators, in iteration order.
 */
package internal;

/** Stand-in: joins the items' strings with a separator. */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String join(String separator, Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
