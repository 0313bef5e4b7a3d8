/*
 * Runs a block in an AsyncTask on a background executor, then hands the outcome to onSuccess or
 * onError in onPostExecute. runAsync uses the shared thread pool, executeAsync takes any executor,
 * and createTask builds the task without starting it.
 */
package app.async

import android.annotation.SuppressLint
import android.os.AsyncTask
import java.util.concurrent.Executor

/**
 * Run with [AsyncTask.THREAD_POOL_EXECUTOR].
 */
fun <T> runAsync(
    block: () -> T?,
    onError: (error: Throwable) -> Unit,
    onSuccess: (result: T) -> Unit
): AsyncTask<Void, Void, T?> = executeAsync(
    AsyncTask.THREAD_POOL_EXECUTOR,
    block,
    onError,
    onSuccess
)

/**
 * Run with a custom [executor].
 */
fun <T> executeAsync(
    executor: Executor,
    block: () -> T?,
    onError: (error: Throwable) -> Unit,
    onSuccess: (result: T) -> Unit
): AsyncTask<Void, Void, T?> = createTask(block, onError, onSuccess).executeOnExecutor(executor)

fun <T> createTask(
    block: () -> T?,
    onError: (error: Throwable) -> Unit,
    onSuccess: (result: T) -> Unit
): AsyncTask<Void, Void, T?> = @SuppressLint("StaticFieldLeak")
object : AsyncTask<Void, Void, T?>() {

    // Reported when the block returns null without throwing.
    private var error: Throwable = IllegalStateException("The task returned no result")

    override fun doInBackground(vararg params: Void): T? {
        return try {
            block()
        } catch (e: Throwable) {
            // Kept for onPostExecute; returning null sends the task down the error path.
            error = e
            null
        }
    }

    override fun onPostExecute(result: T?) {
        // A null result, whether returned by the block or caused by a caught exception, goes to
        // onError; a non-null result goes only to onSuccess.
        if (result == null || onSuccess(result) == null) {
            onError(error)
        }
    }
}
