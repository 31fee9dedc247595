/*
 * Wraps the given activity in a no-argument function that finishes the activity when invoked, so
 * it can be passed as a callback.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.vasco

import androidx.appcompat.app.AppCompatActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity

internal class FinishActivityAction(activity: MainActivity) : Function0<Unit> {

    val context: AppCompatActivity = activity

    override fun invoke() {
        context.finish()
    }
}
