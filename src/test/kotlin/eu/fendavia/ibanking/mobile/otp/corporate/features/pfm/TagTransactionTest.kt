package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.CategoriesChartFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.tabs.TransactionsTabFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.tag.TagTransactionFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.inputTagView.TagInputView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * My finances, tagging a transaction: from the spending analysis, a transaction's options open the
 * tag screen; a tag picked from the offered ones and saved is recorded at the bank, and the screen
 * opened again shows it among the transaction's tags.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class TagTransactionTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a tag added to a transaction is recorded and shown`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances")
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(3).performClick()
        val chart = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("not on the spending analysis")

        // MAXI SUPERMARKET (no tags yet) tagged "odmor".
        val tag = openTagScreen(activity, chart)
        val offered = tag.requireView().findViewById<ChipGroup>(R.id.tags_group)
        val odmor = AppSession.waitFor { (0 until offered.childCount).map { offered.getChildAt(it) as Chip }.firstOrNull { it.text == "odmor" } }
            ?: error("no tags offered")
        odmor.performClick()
        tag.requireView().findViewById<android.view.View>(R.id.save_change).performClick()

        val recorded = AppSession.waitFor {
            StandInBankServer.state.array("pfmTransactionTags").map { it.asJsonObject }.firstOrNull { it["FctTransactionID"].asString == "5001" }
        } ?: error("the tag was not recorded at the bank")
        assertEquals(2, recorded["TagID"].asInt)
        // The success dialog's OK goes back to the spending analysis.
        (AppSession.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog } ?: error("no success dialog"))
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val again = openTagScreen(activity, AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("not back on the spending analysis"))
        val input = again.requireView().findViewById<TagInputView>(R.id.tag_input_view)
        assertEquals(listOf("odmor"), AppSession.waitFor { input.getAddedTags().map(PfmTag::value).takeIf { it.isNotEmpty() } })
    }

    private fun openTagScreen(activity: MainActivity, chart: CategoriesChartFragment): TagTransactionFragment {
        val tab = AppSession.waitFor { chart.childFragmentManager.findFragmentByTag("f1") as? TransactionsTabFragment }
            ?: error("no transactions tab")
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no transactions")
        AppSession.layOut(list, 4000).getChildAt(0).performClick()
        val sheet = AppSession.waitFor { tab.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no transaction options")
        val options = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000)
        options.getChildAt(sheet.options!!.indexOfFirst { it.id == "tagTransaction" }).performClick()
        return AppSession.waitFor { (AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? TagTransactionFragment)?.takeIf { it.view != null } }
            ?: error("not on the tag screen")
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
