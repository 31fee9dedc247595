package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list.TemplatesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.manageTemplate.ManageTemplateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * A foreign template of entity 7002 (stubs/data/accounts.json "fastPay": "Alpen Logistik", predefined
 * creditor 811) changed from its options: the form (which this version opens empty) filled in under the
 * same name and saved changes the template at the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ForeignTemplateEditTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a template changed from its options is changed at the bank`() {
        val activity = AppSession.logIn(entity = 1)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "foreignTemplates")
        val list = AppSession.waitFor { current<TemplatesListFragment>(activity) } ?: error("no templates list")
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.user_template_recycler_view)
        AppSession.waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no templates listed")
        AppSession.layOut(recycler).getChildAt(0).performClick()
        val dialog = AppSession.waitFor {
            list.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no template options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "editTemplate" }).performClick()

        val manage = AppSession.waitFor { current<ManageTemplateFragment>(activity) } ?: error("no template form")
        AppSession.idle(3) // the countries codebook the dropdowns offer
        val view = manage.requireView()
        fun type(id: Int, text: String) = view.findViewById<OutlineRoundedStyleableEditText>(id).getEditText().setText(text)
        type(R.id.template_name, "Alpen Logistik")
        type(R.id.beneficiary_name, "Alpen Logistik AG")
        type(R.id.beneficiary_iban, "CH9300762011623852957")
        type(R.id.beneficiary_address, "Limmatquai 4")
        type(R.id.beneficiary_place, "Zurich")
        type(R.id.middleman_bank_swift, "ZHBKCHZZ")
        type(R.id.middleman_bank_info, "Zurcher Handelsbank")
        pickFirst(manage, R.id.beneficiary_country)
        pickFirst(manage, R.id.bank_country)
        view.findViewById<View>(R.id.save_button).performClick()

        val done = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no confirmation after saving")
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppSession.waitFor { current<TemplatesListFragment>(activity) } ?: error("not back on the list")

        val templates = StandInBankServer.state.data.getAsJsonObject("fastPay").getAsJsonArray("7002").map { it.asJsonObject }
        assertEquals(listOf(811), templates.map { it["PredefinedCreditorID"].asInt })
        assertTrue(templates[0]["Content"].asString.contains("<CreditorAddress><![CDATA[Limmatquai 4]]></CreditorAddress>"))
    }

    private inline fun <reified T : Fragment> current(activity: MainActivity): T? =
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? T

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

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
