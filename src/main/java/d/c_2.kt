package d

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class c_2 : a_2<Intent, ActivityResult>() {
    /**
     * The caller's intent is launched as it is, and c wraps the raw code and data.
     */
    override fun a(context: Context, input: Intent): Intent = input

    override fun c(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, intent)


    companion object {
    }
}
