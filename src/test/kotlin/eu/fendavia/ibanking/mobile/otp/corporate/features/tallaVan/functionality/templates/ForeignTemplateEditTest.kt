package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates

import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.ForeignTemplateForm.current
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.ForeignTemplateForm.fillAndSave
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list.TemplatesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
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
        // layOut returns the recycler it laid out, so its first row can be clicked directly to
        // open the options.
        AppSession.layOut(recycler).getChildAt(0).performClick()
        val dialog = AppSession.waitFor {
            list.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no template options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The option's position in dialog.options is used as the child index of the laid-out
        // options list.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "editTemplate" }).performClick()

        // The template name is kept the same, and every other field gets a new value.
        fillAndSave(activity, linkedMapOf(
            R.id.template_name to "Alpen Logistik",
            R.id.beneficiary_name to "Alpen Logistik AG",
            R.id.beneficiary_iban to "CH9300762011623852957",
            R.id.beneficiary_address to "Limmatquai 4",
            R.id.beneficiary_place to "Zurich",
            R.id.middleman_bank_swift to "ZHBKCHZZ",
            R.id.middleman_bank_info to "Zurcher Handelsbank",
        ))
        // Returning to the list shows the form was saved and closed.
        AppSession.waitFor { current<TemplatesListFragment>(activity) } ?: error("not back on the list")

        // The templates are read from the server's live data after the save.
        val templates = StandInBankServer.state.data.getAsJsonObject("fastPay").getAsJsonArray("7002").map { it.asJsonObject }
        // Exactly one template remains, still with PredefinedCreditorID 811. The edit therefore
        // changed that record rather than adding a new one.
        assertEquals(listOf(811), templates.map { it["PredefinedCreditorID"].asInt })
        // Content is a string holding XML markup. The check looks for the new address wrapped in a
        // CDATA section inside its CreditorAddress element.
        assertTrue(templates[0]["Content"].asString.contains("<CreditorAddress><![CDATA[Limmatquai 4]]></CreditorAddress>"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves the class, and it is stopped in stopServer.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
