/*
 * Four fixed integer identifiers, each assigned once in the static initializer and final
 * thereafter.
 */
package resources;

public final class ResourceIds {
    public static final int themeStyle;
    public static final int themeTitle;
    public static final int dialogTitle;
    public static final int dialogMessage;
    static {
        themeStyle = 2131951630;
        themeTitle = 2131952238;
        dialogTitle = 2131952250;
        dialogMessage = 2131952251;
    }
}
