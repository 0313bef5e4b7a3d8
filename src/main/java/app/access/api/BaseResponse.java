package app.access.api;

/**
 * Common superclass of the backend's response bodies.
 */
public class BaseResponse {
}
