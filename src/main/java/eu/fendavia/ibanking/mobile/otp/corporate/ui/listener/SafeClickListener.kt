package eu.fendavia.ibanking.mobile.otp.corporate.ui.listener

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.SafeClickListener

/**
 * Any click listener already set on this view is replaced by the wrapped one.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
