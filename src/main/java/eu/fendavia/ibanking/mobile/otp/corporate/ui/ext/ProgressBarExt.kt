@file:JvmName("ViewExtensionsKt")
@file:JvmMultifileClass

package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import android.graphics.PorterDuff
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

/** Shows the bar as the app's indeterminate loader, in the app's primary colour. */
fun ProgressBar.setUpProgressBar() {
    isIndeterminate = true
    indeterminateDrawable?.setColorFilter(ContextCompat.getColor(context, R.color.primary), PorterDuff.Mode.SRC_IN)
}
