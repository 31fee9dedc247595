/*
 * Gives a RecyclerView a one-column linear layout with its vertical scrolling switched off.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list that never scrolls vertically.
 */
internal class PayCardInstallmentSuccessLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Returning false means this list does not consume vertical drags.
     */
    override fun canScrollVertically() = false
}
