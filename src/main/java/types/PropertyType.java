package types;

/**
 * Kind of property the app serves; the code compares a constant's name with "HOTEL".
 */
public enum PropertyType {
    STUDENT_LIVING
}
