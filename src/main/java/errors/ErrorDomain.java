package errors;

/**
 * Where an HMAException comes from: the backend REST API or the mobile keys SDK.
 */
public enum ErrorDomain {
    AAHMA_API,
    MOBILE_KEYS
}
