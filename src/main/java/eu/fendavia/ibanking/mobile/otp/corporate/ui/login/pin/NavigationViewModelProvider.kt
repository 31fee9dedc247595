package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.fragment.app.Fragment
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import org.koin.core.qualifier.Qualifier

class NavigationViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Passes the owner lambda through without calling it; qualifier and parameters are always
     * null, so only the class selects NavigationViewModel.
     */
    override fun invoke(): Any =
        AmountFormatter.getSharedViewModel(
            fragment,
            qualifier,
            NavigationViewModel::class,
            owner,
            parameters
        )
}
