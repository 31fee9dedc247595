package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing

import androidx.navigation.NavDirections
import app.internaltransfer.ActionToInternalTransferConfirmation
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.InternalTransferOrder
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.CommissionData

/** The landing's way on to the confirmation. */
object InternalTransferLandingFragmentDirections {
    /**
     * The filled order to its confirmation. The landing asks no commission: the confirmation shows
     * an absent one as zero, and the order is priced and sent from there.
     */
    fun actionPaymentFragmentToPaymentConfirmFragment(order: InternalTransferOrder): NavDirections =
        ActionToInternalTransferConfirmation(
            CommissionData(null, null, null, null, null, null, null, null, null, null, null, null, null),
            order, false, false
        )
}
