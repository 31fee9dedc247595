package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.TextView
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
 * opened again shows it among the transaction's tags. A new tag typed there is made at the bank. A
 * tag taken off a transaction (its chip's close icon) and saved is dropped at the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class TagTransactionTest {

    /**
     * Stops the global Koin context after each test, so the next test's application starts with
     * none left over.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a tag added to a transaction is recorded and shown`() {
        val activity = AppSession.logIn()
        // The host is kept so that, after the success dialog, the test can wait for the chart to
        // be primary again.
        val host = AppSession.host(activity)
        val chart = openChart(activity)

        // MAXI SUPERMARKET (no tags yet) tagged "odmor".
        val tag = openTagScreen(activity, chart)
        // The offered tags are chips in tags_group and are filled from the bank after the screen
        // opens, so the wait rescans them until odmor is there.
        val offered = tag.requireView().findViewById<ChipGroup>(R.id.tags_group)
        val odmor = AppSession.waitFor { (0 until offered.childCount).map { offered.getChildAt(it) as Chip }.firstOrNull { it.text == "odmor" } }
            ?: error("no tags offered")
        // Tapping the offered chip adds it to the transaction's tags, and save_change then sends
        // them.
        odmor.performClick()
        tag.requireView().findViewById<android.view.View>(R.id.save_change).performClick()

        // The link is searched under the transaction ID the test expects for MAXI SUPERMARKET.
        val recorded = AppSession.waitFor {
            StandInBankServer.state.array("pfmTransactionTags").map { it.asJsonObject }.firstOrNull { it["FctTransactionID"].asString == "5001" }
        } ?: error("the tag was not recorded at the bank")
        // The link carries the bank's ID of the picked tag, not its text.
        assertEquals(2, recorded["TagID"].asInt)
        // The success dialog's OK goes back to the spending analysis.
        (AppSession.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog } ?: error("no success dialog"))
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Reopening needs the chart to be primary again after the OK tap, which the wait ensures.
        val again = openTagScreen(activity, AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("not back on the spending analysis"))
        val input = again.requireView().findViewById<TagInputView>(R.id.tag_input_view)
        // The transaction's tags load with the screen, so the wait holds until the list is not
        // empty, then compares it whole, so an extra or duplicate tag would fail.
        assertEquals(listOf("odmor"), AppSession.waitFor { input.getAddedTags().map(PfmTag::value).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun `a new tag typed on the tag screen is made at the bank and put on the transaction`() {
        val activity = AppSession.logIn()
        // NIS PETROL (no tags yet).
        val tag = openTagScreen(activity, openChart(activity), "NIS PETROL")
        // A name no tag has yet, typed and closed with the keyboard's done.
        val field = tag.requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete)
        field.setText("putovanje")
        // The keyboard's done turns the typed text into an added tag at once, before any save, as
        // the next assertion checks.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val input = tag.requireView().findViewById<TagInputView>(R.id.tag_input_view)
        assertEquals(listOf("putovanje"), input.getAddedTags().map(PfmTag::value))
        tag.requireView().findViewById<android.view.View>(R.id.save_change).performClick()

        // The new tag's link is looked up by transaction, then its TagID is resolved in pfmTags to
        // check the name that was made.
        val link = AppSession.waitFor {
            StandInBankServer.state.array("pfmTransactionTags").map { it.asJsonObject }.firstOrNull { it["FctTransactionID"].asString == "5003" }
        } ?: error("the tag was not recorded at the bank")
        val made = StandInBankServer.state.array("pfmTags").map { it.asJsonObject }.first { it["TagID"].asInt == link["TagID"].asInt }
        assertEquals("putovanje", made["Value"].asString)
        // Exactly one pfmTags entry may be named putovanje, so the save made the tag once.
        assertEquals(1, StandInBankServer.state.array("pfmTags").count { it.asJsonObject["Value"].asString == "putovanje" })
    }

    @Test
    fun `the done key on an empty tag field adds no tag`() {
        val activity = AppSession.logIn()
        // EPS STRUJA (no tags): the keyboard's done with nothing typed.
        val tag = openTagScreen(activity, openChart(activity), "EPS STRUJA")
        // The done action on the empty field is checked at once: the list of added tags must stay
        // empty.
        tag.requireView().findViewById<AutoCompleteTextView>(R.id.auto_complete).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(emptyList<PfmTag>(), tag.requireView().findViewById<TagInputView>(R.id.tag_input_view).getAddedTags())
    }

    @Test
    fun `a tag removed from a transaction is dropped at the bank`() {
        val activity = AppSession.logIn()
        val host = AppSession.host(activity)
        // RESTORAN DVA JELENA, tagged "posao" at the bank: its chip's close icon takes it off.
        val tag = openTagScreen(activity, openChart(activity), "RESTORAN DVA JELENA")
        val input = tag.requireView().findViewById<TagInputView>(R.id.tag_input_view)
        // The transaction's own tags are chips in the input view's chips_tag_input group;
        // filterIsInstance skips any children that are not chips.
        val added = input.findViewById<ChipGroup>(R.id.chips_tag_input)
        val posao = AppSession.waitFor { (0 until added.childCount).map { added.getChildAt(it) }.filterIsInstance<Chip>().firstOrNull { it.text == "posao" } }
            ?: error("the transaction's tag is not shown")
        // Triggers the chip's close-icon listener, which removes the tag from the input at once,
        // as the next assertion checks.
        posao.performCloseIconClick()
        assertEquals(emptyList<PfmTag>(), input.getAddedTags())
        tag.requireView().findViewById<android.view.View>(R.id.save_change).performClick()

        // none() gives true only when no link at all is left for the transaction; takeIf turns
        // false into null, so the wait keeps polling.
        AppSession.waitFor { StandInBankServer.state.array("pfmTransactionTags").none { it.asJsonObject["FctTransactionID"].asString == "5002" }.takeIf { it } }
            ?: error("the tag is still on the transaction at the bank")
        (AppSession.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog } ?: error("no success dialog"))
            .getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Opened again, the transaction has no tags and "posao" is offered again.
        val again = openTagScreen(activity, AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("not back on the spending analysis"), "RESTORAN DVA JELENA")
        val offered = again.requireView().findViewById<ChipGroup>(R.id.tags_group)
        // Once the tag is off the transaction, posao is expected among the offered chips; the wait
        // covers that list being filled after the screen opens.
        AppSession.waitFor { (0 until offered.childCount).map { (offered.getChildAt(it) as Chip).text.toString() }.takeIf { "posao" in it } }
            ?: error("the tag is not offered again")
        // The screen reopened from the bank shows no added tags.
        assertEquals(emptyList<PfmTag>(), again.requireView().findViewById<TagInputView>(R.id.tag_input_view).getAddedTags())
    }

    /**
     * Unlike the split test's helper, this one takes an activity that is already logged in and
     * returns the chart itself, once it is the primary fragment.
     */
    private fun openChart(activity: MainActivity): CategoriesChartFragment {
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances")
        // Lays out the menu list and taps its fourth row, the entry these tests use for the
        // spending analysis.
        AppSession.layOut(menu.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000).getChildAt(3).performClick()
        return AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? CategoriesChartFragment }
            ?: error("not on the spending analysis")
    }

    /**
     * Takes the same route as the split screen, but follows the tagTransaction option. The row
     * with the given description must be among those laid out, or first() throws; the !! fails if
     * the sheet has no options.
     */
    private fun openTagScreen(activity: MainActivity, chart: CategoriesChartFragment, description: String = "MAXI SUPERMARKET"): TagTransactionFragment {
        val tab = AppSession.waitFor { chart.childFragmentManager.findFragmentByTag("f1") as? TransactionsTabFragment }
            ?: error("no transactions tab")
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no transactions")
        val rows = AppSession.layOut(list, 4000)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.description).text.toString() == description }.performClick()
        val sheet = AppSession.waitFor { tab.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no transaction options")
        val options = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView), 4000)
        // The option's position in sheet.options is used as the child index, so the laid-out rows
        // are taken to be in that list's order.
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
