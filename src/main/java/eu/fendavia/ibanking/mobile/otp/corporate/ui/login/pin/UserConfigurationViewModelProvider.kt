package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import injection.SessionHolder
import org.koin.core.qualifier.Qualifier
import app.profile2.UserConfigurationViewModel

class UserConfigurationViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Resolves UserConfigurationViewModel through SessionHolder.getViewModel on each call; the
     * owner lambda is forwarded uncalled, and qualifier and parameters are null.
     */
    override fun invoke(): Any =
        SessionHolder.getViewModel(
            callbacks,
            qualifier,
            UserConfigurationViewModel::class,
            owner,
            parameters
        )
}
