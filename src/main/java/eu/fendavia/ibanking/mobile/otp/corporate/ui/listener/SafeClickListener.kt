package eu.fendavia.ibanking.mobile.otp.corporate.ui.listener

import android.os.SystemClock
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

/** Passes a click on only when the last click passed on is at least interval ms old. */
class SafeClickListener(
    private val interval: Long = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < interval) return
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
