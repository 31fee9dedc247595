// Stand-in for the Cyteto mobile-identity SDK (a sign-in service that no registry serves): the
// listener of the operator's coverage check (is the device's mobile operator covered).
package com.cyteto.mobile.sdk.android

interface CoverageListener {
    fun onSuccess(response: String)
    fun onError(message: String)
}
