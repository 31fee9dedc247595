package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.fragment.app.Fragment
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import org.koin.core.qualifier.Qualifier

class OTPViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Same lookup as the other shared providers, keyed only by OTPViewModel::class; owner is
     * handed over without being called.
     */
    override fun invoke(): Any =
        AmountFormatter.getSharedViewModel(
            fragment,
            qualifier,
            OTPViewModel::class,
            owner,
            parameters
        )
}
