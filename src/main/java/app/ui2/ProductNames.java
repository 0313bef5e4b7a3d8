/*
 * Maps a build product code to the name shown to users, through an index set by the first switch
 * and read by the second.
 */
package app.ui2;

public class ProductNames {
    public static String displayName(String str) {
        str.hashCode();
        // 65535 means no code matched, which leads to the default branch.
        char c = 65535;
        // Matching is exact and case-sensitive: a listed code in other case or any unlisted code
        // returns "Generic", and a null str throws NullPointerException.
        switch (str) {
            case "AAHMA-ICLUB":
                c = 0;
                break;
            case "DESERT-PALM":
                c = 1;
                break;
            case "AAHMA":
                c = 2;
                break;
            case "AALSS":
                c = 3;
                break;
            case "GENERIC":
                c = 4;
                break;
            case "URBAN-CREATION":
                c = 5;
                break;
            case "AAHMA-SCANDIC":
                c = 6;
                break;
        }
        switch (c) {
            case 0:
                return "Northwind Inns Mobile Key";
            case 1:
                return "Sandview Resort";
            case 2:
                return "Hospitality Mobile Access";
            case 3:
                return "Mobile Access for Logistics";
            case 4:
                return "Dwello";
            case 5:
                return "Cityline Living";
            case 6:
                return "Harborview Hotel Pass";
            default:
                return "Generic";
        }
    }
}
