package eu.fendavia.ibanking.mobile.otp.corporate.ui.ext

import android.widget.ImageView

/** Drops the image shown, before another is set in its place. */
fun ImageView.clearImage() {
    setImageDrawable(null)
}
