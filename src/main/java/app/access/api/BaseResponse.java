package app.access.api;

/**
 * Common base of the backend's JSON answers.
 */
public class BaseResponse {
}
