/*
 * Turns the lookup of AccountDetailsViewModel into a function object of no arguments, so a
 * fragment can hold it and resolve the view model only when invoke runs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details.AccountDetailsViewModel
import kotlin.jvm.internal.Lambda

/**
 * Extending Lambda with arity 0 and implementing () -> AccountDetailsViewModel makes an instance
 * usable wherever a Kotlin lambda of that type is expected.
 */
class SharedViewModelProvider4(
    private val thisSharedViewModel: Fragment,
    private val owner: () -> ViewModelFactory,
): Lambda<AccountDetailsViewModel>(0), () -> AccountDetailsViewModel {
    private val qualifier: Qualifier? = null
    // No parameters are passed.
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): AccountDetailsViewModel = getViewModel(
        thisSharedViewModel,
        qualifier,
        AccountDetailsViewModel::class,
        owner,
        parameters
    )
}
