/*
 * Defers the lookup of StringRepositoryViewModel: invoke passes the component, the class and the
 * owner supplier to getViewModel, with null qualifier and parameters.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import viewmodelext.getViewModel
import viewmodel.ViewModelFactory
import viewmodel.StringRepositoryViewModel
import kotlin.jvm.internal.Lambda

/**
 * thisViewModel only needs to be ComponentCallbacks, which activities and fragments both
 * implement.
 */
class ViewModelProvider2(
    private val thisViewModel: ComponentCallbacks,
    private val owner: () -> ViewModelFactory,
): Lambda<StringRepositoryViewModel>(0), () -> StringRepositoryViewModel {
    private val qualifier: Qualifier? = null
    // No parameters are passed.
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): StringRepositoryViewModel = getViewModel(
        thisViewModel,
        qualifier,
        StringRepositoryViewModel::class,
        owner,
        parameters
    )
}
