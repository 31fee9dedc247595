/*
 * Returns the SwiftInstructionsViewModel that getViewModel resolves for this fragment, passing the
 * factory lambda as owner with a null qualifier and null parameters. The class keeps no instance,
 * so every invoke performs the lookup again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.instructions.SwiftInstructionsViewModel
import org.koin.core.qualifier.Qualifier
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory

class SwiftInstructionsViewModelProvider(
    private val fragment: Fragment,
    owner: () -> ViewModelFactory,
) : () -> SwiftInstructionsViewModel {
    private val qualifier: Qualifier? = null
    /**
     * The constructor's owner lambda is stored unchanged and is forwarded to getViewModel each
     * time.
     */
    private val owner: () -> ViewModelFactory = owner
    private val parameters: (() -> Any)? = null

    override fun invoke(): SwiftInstructionsViewModel {
        return getViewModel(fragment, qualifier, SwiftInstructionsViewModel::class, owner, parameters)
    }
}
