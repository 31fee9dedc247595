package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.ForeignTemplateForm.current
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.ForeignTemplateForm.fillAndSave
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list.TemplatesListFragment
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
 * Foreign templates from the payments menu's "foreignTemplates" page: a template made with the add
 * button (name checked at the bank, then added) is listed when the screen comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ForeignTemplateCreateTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a template added from the list shows in the list`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "foreignTemplates")
        // Polls until the current screen is the templates list.
        val list = AppSession.waitFor { current<TemplatesListFragment>(activity) } ?: error("no templates list")
        // The add button sits in the list's own view.
        list.requireView().findViewById<View>(R.id.beneficiaries_add_new_beneficiary_button).performClick()

        // linkedMapOf keeps the entries in the order written. Each entry pairs a form field's view
        // id with the text it should get.
        fillAndSave(activity, linkedMapOf(
            R.id.template_name to "Keller Minhen",
            R.id.beneficiary_name to "Maschinenbau Keller GmbH",
            R.id.beneficiary_iban to "DE76500700100000123456",
            R.id.beneficiary_address to "Industriestrasse 5",
            R.id.beneficiary_place to "Muenchen",
            R.id.middleman_bank_swift to "FHBKDEFF",
            R.id.middleman_bank_info to "Frankfurter Handelsbank AG",
        ))

        // Returning to the list shows the form was saved and closed.
        val back = AppSession.waitFor { current<TemplatesListFragment>(activity) } ?: error("not back on the list")
        val recycler = back.requireView().findViewById<RecyclerView>(R.id.user_template_recycler_view)
        // Waits for the adapter to report at least one item, since the list reloads after the
        // screen comes back.
        AppSession.waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(recycler)
        // The list holds exactly one template, so the new one was added to an empty list.
        assertEquals(1, recycler.adapter?.itemCount)
        // The first row's texts include the template name given in the form.
        assertTrue(AppSession.texts(recycler.getChildAt(0)).contains("Keller Minhen"))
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
