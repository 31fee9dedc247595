/*
 * Gives Java callers a static way to detach the shared NetworkManager's connectivity callback.
 */
package com.cyteto.mobile.sdk.android

import android.content.Context
import androidx.annotation.Keep

@Keep
class PublicService {
    @Keep
    companion object {
        @JvmStatic
        fun unregisterNetwork(context: Context) =
            NetworkManager.getInstance(context).unregisterCallback()
    }
}
