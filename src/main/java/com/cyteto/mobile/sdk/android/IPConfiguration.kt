package com.cyteto.mobile.sdk.android

import android.net.Uri
import androidx.annotation.Keep

internal class IPConfiguration {
    var callbackUri: Uri? = null
    var authUri: Uri? = null
    var coverageUri: Uri? = null
    /** Set when the endpoints are given by the app rather than taken from the environment. */
    var customUrls = false
    var logoutUri: Uri? = null
    var loggingEnabled = false
    /**
     * Callers must switch to SANDBOX explicitly.
     */
    var environment = IPEnvironment.PRODUCTION
    var clientId = ""
    var scope = ""
    var locale = ""
    @Keep
    companion object {
        val instance: IPConfiguration
            get() = InstanceHolder.instance
    }

    /**
     * The holder is initialised on first access to instance, so all callers share one
     * configuration.
     */
    private object InstanceHolder {
        val instance = IPConfiguration()
    }
}
