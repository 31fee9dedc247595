package extensions

import android.view.View
import androidx.fragment.app.Fragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide

/** Hides the activity's bottom navigation bar while this screen shows. */
fun Fragment.hideCustomBar() {
    activity?.findViewById<View>(R.id.main_bottom_nav_view)?.hide()
}
