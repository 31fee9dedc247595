/*
 * Resolves AccountTurnoverDocumentsViewModel through getViewModel whenever invoke runs, from the
 * component and the factory supplier given at construction.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.turnoverDocuments.AccountTurnoverDocumentsViewModel
import kotlin.jvm.internal.Lambda

/**
 * owner is passed along uncalled; the ViewModelStoreFactory classes in this package have the
 * matching () -> ViewModelFactory type.
 */
class ViewModelProvider6(
    private val thisViewModel: ComponentCallbacks,
    private val owner: () -> ViewModelFactory,
): Lambda<AccountTurnoverDocumentsViewModel>(0), () -> AccountTurnoverDocumentsViewModel {
    /**
     * Null, so no qualifier picks among definitions of the class.
     */
    private val qualifier: Qualifier? = null
    // No parameters are passed.
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): AccountTurnoverDocumentsViewModel = getViewModel(
        thisViewModel,
        qualifier,
        AccountTurnoverDocumentsViewModel::class,
        owner,
        parameters
    )
}
