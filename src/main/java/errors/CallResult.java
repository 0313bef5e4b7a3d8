package errors;

/**
 * Base type for the result of a call, typed by its result and error types.
 */
public abstract class CallResult<ResultType, ErrorType extends Exception> {
}
