package preferences;

/**
 * The languages the app is translated into; the lower-case name is the locale language code.
 */
public enum Language {
    EN("English"),
    FI("Suomi"),
    JA("日本語"),
    KO("한국어"),
    ZH("中文");

    private final String displayName;

    Language(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The languages offered by a hotel build. */
    public static Language[] getHotelLanguages() {
        return values();
    }

    /** The languages offered by a student-living build. */
    public static Language[] getStudentLivingLanguages() {
        return new Language[] {EN, FI};
    }
}
