package loans.history

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.LoanHistoryFragment

/** Back on the loan's payment history goes up in the fragment's navigation, as on the annuity plan. */
class LoanHistoryBackCallback(private val fragment: LoanHistoryFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController().navigateUp()
    }
}
