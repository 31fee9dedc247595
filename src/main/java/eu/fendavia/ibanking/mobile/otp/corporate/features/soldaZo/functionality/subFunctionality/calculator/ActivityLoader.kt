package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import utils.DimensionUtils
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** The activity's loading dialog (as MainActivity builds it), shown while the calculator asks the bank. */
private val loaders = WeakHashMap<Activity, WeakReference<AlertDialog>>()

fun Activity.showLoader() {
    (loaders[this]?.get() ?: DimensionUtils.createLoadingDialog(this).also { loaders[this] = WeakReference(it) }).show()
}

fun Activity.hideLoader() {
    loaders.remove(this)?.get()?.dismiss()
}
