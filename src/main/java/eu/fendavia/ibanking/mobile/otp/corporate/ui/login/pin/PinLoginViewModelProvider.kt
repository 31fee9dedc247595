package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import android.content.ComponentCallbacks
import injection.SessionHolder
import org.koin.core.qualifier.Qualifier

class PinLoginViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Goes through SessionHolder rather than getSharedViewModel, passing callbacks and owner;
     * qualifier and parameters are always null.
     */
    override fun invoke(): Any =
        SessionHolder.getViewModel(
            callbacks,
            qualifier,
            PinLoginViewModel::class,
            owner,
            parameters
        )
}
