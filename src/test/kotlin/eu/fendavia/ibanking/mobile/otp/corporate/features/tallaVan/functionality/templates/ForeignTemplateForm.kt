package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import org.robolectric.shadows.ShadowDialog

/** The foreign template form (ManageTemplateFragment) as the template tests fill it in and save it. */
object ForeignTemplateForm {

    inline fun <reified T : Fragment> current(activity: MainActivity): T? =
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? T

    /**
     * Waits for the form and its countries codebook, types [fields] (input id to text, in that order), takes
     * the first beneficiary and bank countries, saves and confirms the saved note.
     */
    fun fillAndSave(activity: MainActivity, fields: Map<Int, String>) {
        val manage = AppSession.waitFor { current<ManageTemplateFragment>(activity) } ?: error("no template form")
        AppSession.idle(3) // the countries codebook the dropdowns offer
        val view = manage.requireView()
        fields.forEach { (id, text) -> view.findViewById<OutlineRoundedStyleableEditText>(id).getEditText().setText(text) }
        pickFirst(manage, R.id.beneficiary_country)
        pickFirst(manage, R.id.bank_country)
        view.findViewById<View>(R.id.save_button).performClick()

        val done = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no confirmation after saving")
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Opens the country sheet as a tap on the dropdown does and takes its first country. */
    private fun pickFirst(fragment: Fragment, spinnerId: Int) {
        fragment.requireView().findViewById<View>(spinnerId).findViewById<View>(R.id.drop_down_container).performClick()
        val sheet = AppSession.waitFor {
            fragment.childFragmentManager.fragments.filterIsInstance<OutlineDropDownBottomSheetDialog>().lastOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no country sheet")
        val items = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        items.getChildAt(0).performClick()
        AppSession.idle(1)
    }
}
