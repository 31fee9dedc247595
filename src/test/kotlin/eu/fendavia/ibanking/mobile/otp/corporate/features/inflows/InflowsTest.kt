/*
 * Two tests share the inflows page. The first checks the unprocessed and processed tabs and opens
 * a processed inflow's details. The second fills an unprocessed inflow's statistics form, signs it
 * with the token's PIN and then reads the StandInBankServer's state to see what the bank stored.
 * unprocessedList and rows find the unprocessed list and wait until it has laid-out rows, and
 * pickFirst chooses a dropdown's first entry through its bottom sheet. The server and the device
 * salts are set up once for the class, so the server's state carries from one test to the next.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.inflows

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import data.result.ApiResult
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.InflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.details.InflowDetailsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.processed.ProcessedInflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.UnprocessedInflowsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.inflows.functionality.unprocessed.statistics.UnprocessedInflowsStatisticsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.PinInputBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.EnrolledToken
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.pinView.PinView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer
import java.math.BigDecimal

/**
 * Inflows: the "inflows" page opens the three tabs with the last week's inflows (stubs/data/inflows.json:
 * two unprocessed; of the processed ones, one lies in the week); a processed inflow opens its details; an
 * unprocessed one opens its statistics form, whose items, signed with the token, go to the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
// By name: the statistics sent by the second take its inflow off the unprocessed list the first counts.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class InflowsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Waits for a non-empty adapter, then lays the list out so its row views exist. It returns the
     * count, or null if the wait gives up; an assertEquals against a number then reports that
     * null.
     */
    private fun rows(list: RecyclerView): Int? {
        val count = AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(list)
        return count
    }

    /** The inflows screen's unprocessed tab, once its pages are made. */
    private fun unprocessedList(activity: MainActivity): RecyclerView {
        // The fragment is looked up afresh on every call, because the statistics test calls this
        // again after returning to the inflows screen, when the earlier fragment may no longer be
        // shown.
        val inflows = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InflowsFragment
        } ?: error("no inflows screen, at ${AppSession.navController(activity).currentDestination}")
        // the pager makes its pages when it is laid out
        val unprocessed = AppSession.waitFor { AppSession.layOut(inflows.requireView()); inflows.childFragmentManager.fragments.filterIsInstance<UnprocessedInflowsFragment>().firstOrNull()?.view }
            ?: error("no unprocessed tab")
        return unprocessed.findViewById(R.id.inflows_recyclerView)
    }

    @Test
    fun `the inflows page lists the week's inflows and opens a processed one`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "inflows")
        val inflows = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InflowsFragment
        } ?: error("no inflows screen, at ${AppSession.navController(activity).currentDestination}")
        val unprocessedList = unprocessedList(activity)
        // The week's two unprocessed inflows; the first row, 0102026INF000102, is the one the
        // statistics test opens.
        assertEquals(2, rows(unprocessedList))
        assertEquals("0102026INF000102", unprocessedList.getChildAt(0).findViewById<StyleableTextView>(R.id.inflow_item_number).text.toString())

        // Index 2 is the processed tab; selecting it makes the pager create that page, which the
        // next wait picks up.
        inflows.requireView().findViewById<TabLayout>(R.id.inflows_tabLayout).getTabAt(2)!!.select()
        val processed = AppSession.waitFor { AppSession.layOut(inflows.requireView()); inflows.childFragmentManager.fragments.filterIsInstance<ProcessedInflowsFragment>().firstOrNull()?.view }
            ?: error("no processed tab")
        val processedList = processed.findViewById<RecyclerView>(R.id.inflows_recyclerView)
        // Exactly one row: processed inflows outside the week are in the data but must not be
        // listed.
        assertEquals(1, rows(processedList))
        val row = processedList.getChildAt(0)
        assertEquals("0102026INF000080", row.findViewById<StyleableTextView>(R.id.inflow_item_number).text.toString())

        row.performClick()
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InflowDetailsFragment
        } ?: error("no inflow details, at ${AppSession.navController(activity).currentDestination}")
        val reference = details.requireView().findViewById<StyleableTextView>(R.id.reference_text)
        // Waits for the details' data so the reference is not compared while still empty.
        AppSession.waitFor { reference.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("0102026INF000080", reference.text.toString())
        assertEquals("Alpen Handel GmbH", details.requireView().findViewById<StyleableTextView>(R.id.payer_name_text).text.toString())
    }

    @Test
    fun `unprocessed inflow's statistics, signed with the token, go to the bank, which puts the inflow in processing`() {
        val activity = AppSession.logIn()
        // The token must be active before the form is signed; a failed activation stops the test
        // here rather than at the PIN sheet.
        assertTrue(EnrolledToken.activate() is ApiResult.Success)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "inflows")
        val list = unprocessedList(activity)
        assertEquals(2, rows(list))
        // An unprocessed row opens the statistics form, not the details screen a processed row
        // opens.
        list.getChildAt(0).performClick()

        // The form shows the inflow (0102026INF000102, 3,200.50 USD) and its first statistics item.
        val form = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? UnprocessedInflowsStatisticsFragment
        } ?: error("no statistics form, at ${AppSession.navController(activity).currentDestination}")
        // statisticsViews holds pairs whose first element is an item's views; the wait ends once
        // the form has built at least one item.
        val item = AppSession.waitFor { form.statisticsViews.firstOrNull()?.first } ?: error("no statistics item")
        assertEquals("0102026INF000102", form.binding.referenceText.text.toString())
        // export of goods (112) under an invoice, for the whole amount
        pickFirst(form, item.baseCode)
        // The invoice number and year are stored by the bank as BrojUgovora and GodinaUgovora,
        // checked below.
        item.invoiceNumber.setText("F-2026-204")
        item.invoiceYear.setText("2026")
        // The whole amount, 3200.50; the server keeps it as 3200.5, which is the form the
        // assertion below expects.
        item.amount.setAmountValue(BigDecimal("3200.50"))
        // Submitting asks for the PIN in a bottom sheet held by the form's child fragment manager,
        // which the next wait looks up.
        form.binding.submitButton.performClick()

        val pinSheet = AppSession.waitFor {
            form.childFragmentManager.fragments.filterIsInstance<PinInputBottomSheet>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no PIN sheet")
        // The PinView's first child is the field that takes the PIN; the done editor action
        // submits it as the keyboard's done key would.
        val pinField = pinSheet.requireView().findViewById<PinView>(R.id.pin_view).getChildAt(0) as EditText
        pinField.setText(EnrolledToken.PIN)
        pinField.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The confirmation is the latest AlertDialog and must be showing; its positive button
        // leads back to the inflows screen.
        val done = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } ?: error("no confirmation")
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The bank has the statistics: the inflow is in processing (SendBasis 1), no longer unprocessed.
        val inflow = StandInBankServer.state.data.getAsJsonObject("inflows").getAsJsonArray("7001").map { it.asJsonObject }
            .first { it["Reference"].asString == "0102026INF000102" }
        assertEquals("P", inflow["State"].asString)
        // single() requires exactly one stored statistics item, so a submission stored twice fails
        // here.
        val stored = inflow.getAsJsonArray("Statistics").single().asJsonObject
        // Each stored field is read as a string and compared in order: base code 112, invoice
        // number, year and amount 3200.5.
        assertEquals(listOf("112", "F-2026-204", "2026", "3200.5"), listOf("SifraOsnovaPlacanja", "BrojUgovora", "GodinaUgovora", "Iznos").map { stored[it].asString })

        // Back on the inflows screen, its tabs show again: the unprocessed tab lists the other inflow.
        val again = unprocessedList(activity)
        // One row is left: 0102026INF000101, since 0102026INF000102 is now in processing.
        assertEquals(1, rows(again))
        assertEquals("0102026INF000101", again.getChildAt(0).findViewById<StyleableTextView>(R.id.inflow_item_number).text.toString())
    }

    /** Opens a dropdown's sheet as a tap does and takes its first item. */
    private fun pickFirst(fragment: UnprocessedInflowsStatisticsFragment, spinner: View) {
        // The sheet opens from the spinner's drop_down_container child, as a tap there would open
        // it.
        spinner.findViewById<View>(R.id.drop_down_container).performClick()
        val sheet = AppSession.waitFor {
            // lastOrNull takes the most recently added sheet; the sheet only counts once its list
            // has items, since an empty list has no row to click. The elvis binds tighter than the
            // comparison, so a missing list counts as 0.
            fragment.childFragmentManager.fragments.filterIsInstance<OutlineDropDownBottomSheetDialog>().lastOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no sheet")
        val items = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(items)
        items.getChildAt(0).performClick()
        // Lets the selection settle before the caller fills in the other fields.
        AppSession.idle(1)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
            // Run once for the class, before any test activates the token.
            EnrolledToken.deviceSalts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
