/*
 * Holds the loan whose context menu is open, which LoanMenuFragment assigns before showing
 * options, plus a productData slot. Both are lateinit, so reading either before assignment throws.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu

import androidx.lifecycle.ViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage

class LoanMenuViewModel : ViewModel(), KoinComponent {
    val languageApi: SecureStorage by inject()

    lateinit var loanItem: LoanItem
    lateinit var productData: ProductData
}
