/*
 * Holds fixed integer tables of attribute identifiers, plus small index constants for reading
 * positions in such tables. The arrays and indices are constants only, so nothing is computed
 * here.
 */
package app.resources;

public final class StyleableIds {
    /**
     * Several index constants share a value: indexFirst and indexZero are both 0, and indexSecond
     * and indexOne are both 1. Each names a position from 0 to 2 into an attribute table.
     */
    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    public static final int indexThird = 2;
    public static final int indexZero = 0;
    public static final int indexOne = 1;
    public static final int[] attrsLayout = new int[] {
        16843173,
        16843551,
        16844359,
        2130903087,
        2130903630
    };
    public static final int[] attrsCardView = new int[] {
        2130903525,
        2130903526,
        2130903527,
        2130903528,
        2130903529,
        2130903530,
        2130903531
    };
    public static final int[] attrsTheme = new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130903523,
        2130903532,
        2130903533,
        2130903534,
        2130904242
    };
    /**
     * attrsSpacing and attrsPadding share two entries, and attrsLayout and attrsIcon begin with
     * the same value. So one identifier can sit at a different index in different tables.
     */
    public static final int[] attrsSpacing = new int[] {
        16842755,
        16842960,
        16842961
    };
    public static final int[] attrsPadding = new int[] {
        16842755,
        16842961
    };
    public static final int[] attrsText = new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };
    public static final int[] attrsIcon = new int[] {
        16843173,
        16844052
    };
}
