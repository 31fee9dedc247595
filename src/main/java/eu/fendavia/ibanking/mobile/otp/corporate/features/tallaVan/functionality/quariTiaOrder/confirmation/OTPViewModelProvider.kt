/*
 * Fetches an OTPViewModel through AmountFormatter.getSharedViewModel and passes an
 * ActivityViewModelFactory as the owner. That factory is built on the activity's view model store,
 * not the fragment's.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.confirmation

import androidx.fragment.app.Fragment
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.di.vm.OTPViewModel
import org.koin.core.qualifier.Qualifier

class OTPViewModelProvider(
    private val thisSharedViewModel: Fragment,
    private val owner: ActivityViewModelFactory
) : () -> OTPViewModel {

    /**
     * Kept null, like the parameters below, and forwarded unchanged on every invoke.
     */
    private val qualifier: Qualifier? = null

    private val parameters: (() -> Any?)? = null

    override fun invoke(): OTPViewModel {
        return AmountFormatter.getSharedViewModel(thisSharedViewModel, qualifier, OTPViewModel::class, owner, parameters)
    }

}
