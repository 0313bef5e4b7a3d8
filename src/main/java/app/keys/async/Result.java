/*
 * Holds either a value or an error from background work. The error decides which: hasError and its
 * aliases isError and isFailure return true exactly when the error is non-null. getData, error and
 * getException only duplicate the other getters.
 */
package app.keys.async;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;

public class Result<T> {

    private final T value;
    private final HMAException error;

    public Result(final T value, final HMAException error){
        this.value = value;
        this.error = error;
    }

    public HMAException getError() {
        return error;
    }

    public T getValue() {
        return value;
    }

    public boolean hasError(){
        return error != null;
    }

    public T getData() {
        return value;
    }

    public boolean isError() {
        return hasError();
    }

    public boolean isFailure() {
        return hasError();
    }

    public HMAException error() {
        return error;
    }

    public HMAException getException() {
        return error;
    }

}
