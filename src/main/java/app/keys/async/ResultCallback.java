/*
 * Receives the outcome of background work, either a mapped error or a value.
 */
package app.keys.async;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException;

public interface ResultCallback<T> {

    void onError(final HMAException error);

    void onSuccess(final T value);

}
