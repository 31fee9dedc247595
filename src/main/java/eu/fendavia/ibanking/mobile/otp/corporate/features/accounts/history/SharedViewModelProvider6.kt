/*
 * Resolves ProductDetailsAccount through getViewModel each time invoke runs, using the fragment
 * given at construction and a factory supplier that is passed on without being called here.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import viewmodelext.getViewModel
import app.accountlabel.ProductDetailsAccount
import viewmodel.ViewModelFactory
import kotlin.jvm.internal.Lambda

class SharedViewModelProvider6(
    private val thisSharedViewModel: Fragment,
    private val owner: () -> ViewModelFactory,
): Lambda<ProductDetailsAccount>(0), () -> ProductDetailsAccount {
    /**
     * Always null, so no qualifier separates definitions of ProductDetailsAccount.
     */
    private val qualifier: Qualifier? = null
    // No parameters are passed.
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): ProductDetailsAccount = getViewModel(
        thisSharedViewModel,
        qualifier,
        ProductDetailsAccount::class,
        owner,
        parameters
    )
}
