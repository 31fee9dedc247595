package app.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton

/**
 * The views of pay_card_installment_fragment (PayCardInstallmentFragment), under the names the
 * fragment reads: the screen ([contentLayout]), back and close, its state view ([subtitleText]),
 * the installments ([emptyStateView]), select all ([addButton]) and pay ([titleButton]).
 */
class PayCardInstallmentFragmentBinding(
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val backButton: StyleableImageButton,
    @JvmField val closeButton: StyleableImageButton,
    @JvmField val addButton: StyleableMaterialButton,
    @JvmField val subtitleText: LnceView,
    @JvmField val emptyStateView: RecyclerView,
    @JvmField val titleButton: StyleableMaterialButton,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = PayCardInstallmentFragmentBinding(
            view as ConstraintLayout,
            view.findViewById(R.id.back_button),
            view.findViewById(R.id.close_button),
            view.findViewById(R.id.select_all_button),
            view.findViewById(R.id.lnceView),
            view.findViewById(R.id.recyclerView),
            view.findViewById(R.id.pay_button),
        )
    }
}
