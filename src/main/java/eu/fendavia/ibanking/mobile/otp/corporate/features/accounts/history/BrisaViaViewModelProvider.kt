/*
 * Returns the BrisaViaViewModel that getViewModel resolves for this fragment, with the factory
 * lambda as owner and no qualifier or parameters. Nothing is cached here, so each invoke looks it
 * up again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import brisavia.BrisaViaViewModel
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory

class BrisaViaViewModelProvider(
    private val fragment: Fragment,
    owner: () -> ViewModelFactory,
) : () -> BrisaViaViewModel {
    private val qualifier: Qualifier? = null
    private val owner: () -> ViewModelFactory = owner
    private val parameters: (() -> Any)? = null

    override fun invoke(): BrisaViaViewModel {
        return getViewModel(fragment, qualifier, BrisaViaViewModel::class, owner, parameters)
    }
}
