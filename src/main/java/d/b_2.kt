package d

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

/**
 * Contract that requests several permissions and maps each of them to whether it was granted.
 */
class b_2 :
  ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

  override fun createIntent(context: Context, input: Array<String>) = Companion.a(input)

  /**
   * Returns an immediate result when nothing is requested or every permission is already granted.
   */
  override fun getSynchronousResult(context: Context, input: Array<String>): ActivityResultContract.SynchronousResult<Map<String, Boolean>>? {
    // Nothing is requested, so the result is an empty map at once.
    if (input.isEmpty()) {
      return ActivityResultContract.SynchronousResult(emptyMap())
    }
    return if (input.all {
          ContextCompat.checkSelfPermission(
              context,
              it
          ) == PackageManager.PERMISSION_GRANTED
        }) {
      val result = input.associate { it to true }
      ActivityResultContract.SynchronousResult(result)
    } else {
      // If any permission is still missing, there is no immediate result.
      null
    }
  }

  /**
   * Maps each requested permission to whether it was granted.
   */
  override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> = when {
    // A failed or cancelled result gives an empty map, not a map of false values.
    resultCode != Activity.RESULT_OK -> emptyMap()
    intent == null -> emptyMap()
    else -> {
      val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
      val results = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
      if (results == null || permissions == null) {
        emptyMap()
      } else {
        // Names and results pair by position, and zip stops at the shorter array. For example, [A,
        // B] with [GRANTED, DENIED] gives {A=true, B=false}. A repeated name keeps its last
        // result.
        permissions.toList().zip(results.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
      }
    }
  }

  companion object {
      /**
       * Creates the [Intent] that requests the given permissions.
       */
      fun a(input: Array<String>): Intent {
          // This extra key must match the one c reads back.
          return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
              .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
      }
  }
}
