package d

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Contract that requests several permissions and maps each of them to whether it was granted.
 */
class b_2 :
  a_2<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

  override fun a(context: Context, input: Array<String>) = Companion.a(input)

  /**
   * Returns an immediate result when nothing is requested or every permission is already granted.
   */
  override fun b(context: Context, input: Array<String>): a_2.a_3<Map<String, Boolean>>? {
    // Nothing is requested, so the result is an empty map at once.
    if (input.isEmpty()) {
      return a_2.a_3(emptyMap())
    }
    return if (input.all {
          androidx.core.content.a_2.a(
              context,
              it
          ) == PackageManager.PERMISSION_GRANTED
        }) {
      val result = input.associate { it to true }
      a_2.a_3(result)
    } else {
      // If any permission is still missing, there is no immediate result.
      null
    }
  }

  /**
   * Maps each requested permission to whether it was granted.
   */
  override fun c(resultCode: Int, intent: Intent?): Map<String, Boolean> = when {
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
