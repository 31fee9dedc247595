/*
 * Lets the user pick a saved order template from a searchable bottom sheet. The selection goes to
 * a TemplateSelectionListener that receives only the fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import app.tallavan.landing.TemplateSelectionListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

internal class BeneficiaryNameDropdownAction(
    private val fragment: QuariTiaOrderLandingFragment,
) : Function0<Unit> {

    override fun invoke() {
        // With no templates the call does nothing, so an empty sheet never appears.
        if (fragment.userOrderTemplates.isNotEmpty()) {
            OutlineDropDownBottomSheetDialog.newInstance(
                items = fragment.userOrderTemplates,
                selectedId = fragment.selectedTemplate?.userOrderTemplateDetailID.toString(),
                showSearch = true,
                searchTitle = fragment.languageApi.getString(
                    "QuariTia.Landing",
                    "searchBeneficiaries"
                )
            ).apply {
                setOutlineDropDownSpinnerSelectedListener(
                    TemplateSelectionListener(fragment)
                )
                show(fragment.childFragmentManager, "")
            }
        }
    }
}
