package invoices

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment

/** Back on the outgoing invoices: the filter goes back to its initial state, then the screen is left (as on the received ones). */
class InvoicesOutgoingBackCallback(private val fragment: InvoicesOutgoingFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // A copy, so later edits of the current filter leave the initial one unchanged.
        fragment.sharedViewModel.currentInvoicesFilter = fragment.sharedViewModel.initialInvoicesFilter.copy()
        fragment.findNavController().navigateUp()
    }
}
