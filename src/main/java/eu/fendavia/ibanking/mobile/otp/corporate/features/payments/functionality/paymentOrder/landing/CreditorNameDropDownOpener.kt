/*
 * Opens a searchable bottom-sheet list of the fragment's creditor templates, with the current
 * template's userOrderTemplateDetailID preselected, and passes the chosen item to a
 * TemplateSelectListener bound to the fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import app.payments.TemplateSelectListener

internal class CreditorNameDropDownOpener(
    private val fragment: PaymentOrderLandingFragment
) : () -> Unit {
    override fun invoke() {
        // With no creditor templates the call does nothing, so no empty dialog is shown.
        if (fragment.creditorTemplates.isNotEmpty()) {
            val dialog = OutlineDropDownBottomSheetDialog.newInstance(
                fragment.creditorTemplates,
                fragment.selectedTemplate?.userOrderTemplateDetailID.toString(),
                true,
                fragment.languageApi.translate("PaymentOrder.Landing", "searchBeneficiaries")
            )
            dialog.setOutlineDropDownSpinnerSelectedListener(TemplateSelectListener(fragment))
            dialog.show(fragment.childFragmentManager, "")
        }
    }
}
