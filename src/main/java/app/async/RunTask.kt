/*
 * Runs a given action on an AsyncTask background thread, producing no result.
 */
package app.async

import android.os.AsyncTask

internal class RunTask(val action: () -> Unit) : AsyncTask<Void, Void, Void>() {

    override fun doInBackground(vararg params: Void): Void? {
        action()
        return null
    }
}
