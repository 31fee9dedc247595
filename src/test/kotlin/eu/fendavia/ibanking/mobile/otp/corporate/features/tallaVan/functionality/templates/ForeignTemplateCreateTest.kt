package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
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
        val list = AppSession.waitFor { current<TemplatesListFragment>(activity) } ?: error("no templates list")
        list.requireView().findViewById<View>(R.id.beneficiaries_add_new_beneficiary_button).performClick()

        val manage = AppSession.waitFor { current<ManageTemplateFragment>(activity) } ?: error("no template form")
        AppSession.idle(3) // the countries codebook the dropdowns offer
        val view = manage.requireView()
        fun type(id: Int, text: String) = view.findViewById<OutlineRoundedStyleableEditText>(id).getEditText().setText(text)
        type(R.id.template_name, "Keller Minhen")
        type(R.id.beneficiary_name, "Maschinenbau Keller GmbH")
        type(R.id.beneficiary_iban, "DE76500700100000123456")
        type(R.id.beneficiary_address, "Industriestrasse 5")
        type(R.id.beneficiary_place, "Muenchen")
        type(R.id.middleman_bank_swift, "FHBKDEFF")
        type(R.id.middleman_bank_info, "Frankfurter Handelsbank AG")
        pickFirst(manage, R.id.beneficiary_country)
        pickFirst(manage, R.id.bank_country)
        view.findViewById<View>(R.id.save_button).performClick()

        val done = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no confirmation after saving")
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val back = AppSession.waitFor { current<TemplatesListFragment>(activity) } ?: error("not back on the list")
        val recycler = back.requireView().findViewById<RecyclerView>(R.id.user_template_recycler_view)
        AppSession.waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(recycler)
        assertEquals(1, recycler.adapter?.itemCount)
        assertTrue(texts(recycler.getChildAt(0)).contains("Keller Minhen"))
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
        val items = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(items)
        items.getChildAt(0).performClick()
        AppSession.idle(1)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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
