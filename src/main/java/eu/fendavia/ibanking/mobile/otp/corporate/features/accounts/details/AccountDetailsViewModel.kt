/*
 * Loads an account balance from the remote source and publishes it through the inherited resource
 * state, keeping the account and menu items the opening screen sets.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.details

import androidx.lifecycle.viewModelScope
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request.GetAccountBalance
import kotlinx.coroutines.launch
import accounts3.AccountsRemoteSource
import app.viewmodel.ResourceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem

class AccountDetailsViewModel(
    private val accountsRemoteSource: AccountsRemoteSource,
) : ResourceViewModel<List<ProductDetails>>() {

    /** The account the details screen shows and its options menu, set by the screen that opens it. */
    lateinit var productData: ProductData
    @JvmField var menuItems: ArrayList<OptionItem>? = null

    fun getAccountBalance(request: GetAccountBalance) {
        // Runs in viewModelScope, so the request is cancelled once the view model is cleared.
        viewModelScope.launch {
            postLoading()
            postResource(accountsRemoteSource.getAccountBalance(request))
        }
    }
}
