/*
 * Runnable that scrolls the fragment's binding.emptyStateView to the position stored in
 * positionRef; it does nothing if the position is null.
 */
package app.cards.installment

import androidx.recyclerview.widget.RecyclerView

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.PayCardInstallmentFragment

import kotlin.jvm.internal.Ref

class ScrollToPositionRunnable(
    view: RecyclerView,
    val positionRef: Ref.ObjectRef<Int?>,
    val fragment: PayCardInstallmentFragment
) : Runnable {

    override fun run() {
        // The reference is read when run() executes, not at construction, so the scroll uses
        // whatever position was last written into it.
        positionRef.element?.let { position ->
            fragment.binding.emptyStateView.run {
                scrollToPosition(position)
            }
        }
    }
}
