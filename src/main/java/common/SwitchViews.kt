package common

import android.view.View

/** Shows [shown] in the place of [hidden] (the manage beneficiary screen's error and content layouts). */
fun switchViews(shown: View, hidden: View) {
    hidden.visibility = View.GONE
    shown.visibility = View.VISIBLE
}
