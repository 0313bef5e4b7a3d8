/*
 * Runs work in an AsyncTask and delivers its Result to a ResultCallback in onPostExecute. A
 * present error goes to onError and wins over any value. A null callback drops the result.
 */
package app.keys.async;

import android.os.AsyncTask;

abstract class CallbackTask<T> extends AsyncTask<Void, Void, Result<T>> {

    private final ResultCallback<T> callback;

    public CallbackTask(final ResultCallback<T> callback1) {
        this.callback = callback1;
    }

    @Override
    protected void onPostExecute(Result<T> result) {
        if(callback != null) {

            // The result itself is assumed non-null. A doInBackground that returns null would
            // throw here.
            if(result.hasError()){
                callback.onError(result.getError());
            }else {
                callback.onSuccess(result.getValue());
            }

        }
    }

}
