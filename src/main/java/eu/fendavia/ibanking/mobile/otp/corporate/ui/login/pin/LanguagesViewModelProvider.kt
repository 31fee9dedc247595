package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.pin

import androidx.fragment.app.Fragment
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.features.languages.LanguagesViewModel
import org.koin.core.qualifier.Qualifier

class LanguagesViewModelProvider(
    private val fragment: Fragment,
    private val owner: () -> Any?
) : () -> Any {

    private val qualifier: Qualifier? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Each invoke repeats the getSharedViewModel lookup for LanguagesViewModel, passing the
     * fragment, the owner lambda and a null qualifier.
     */
    override fun invoke(): Any =
        AmountFormatter.getSharedViewModel(
            fragment,
            qualifier,
            LanguagesViewModel::class,
            owner,
            parameters
        )
}
