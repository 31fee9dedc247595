package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.fragment.app.Fragment
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.vm.PromoViewModel
import org.koin.core.qualifier.Qualifier

class PromoViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * The result is typed Any, so callers cast it to PromoViewModel; owner is forwarded as a
     * lambda and never invoked here.
     */
    override fun invoke(): Any =
        AmountFormatter.getSharedViewModel(
            fragment,
            qualifier,
            PromoViewModel::class,
            owner,
            parameters
        )
}
