package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.dialog

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list whose only change is that p() always returns false.
 */
internal class PayCardInstallmentSuccessLayoutManager : LinearLayoutManager(VERTICAL) {
    override fun p() = false
}
