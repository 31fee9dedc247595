package invoices

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.outgoing.InvoicesOutgoingFragment

/** Back on the outgoing invoices: the filter goes back to its initial state, then the screen is left (as on the received ones). */
class InvoicesOutgoingBackCallback(private val fragment: InvoicesOutgoingFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.sharedViewModel.currentInvoicesFilter = fragment.sharedViewModel.initialInvoicesFilter
        fragment.findNavController().navigateUp()
    }
}
