// Stand-in for the Cyteto mobile-identity SDK (a sign-in service that no registry serves): hands the
// outcome of a coverage check to its listener on the activity's main thread.
package com.cyteto.mobile.sdk.android

import android.app.Activity

class CoverageResponseHandler(private val activity: Activity, private val listener: CoverageListener) {
    fun onSuccess(response: String) = activity.runOnUiThread { listener.onSuccess(response) }
    fun onError(message: String) = activity.runOnUiThread { listener.onError(message) }
}
