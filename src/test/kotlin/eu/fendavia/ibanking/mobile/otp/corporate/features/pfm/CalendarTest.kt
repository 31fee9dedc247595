/*
 * Takes one reminder through the My finances calendar against StandInBankServer: it is added for
 * today, renamed from its options sheet and deleted after a confirmation. Adding and changing
 * share the save helper. It picks the ManageReminderDialog that matches the case, fills it through
 * a binding lambda, applies and confirms the bank's answer dialog. Each step waits for the UI to
 * reach the expected state. Sheets and AlertDialogs are told apart from earlier ones by identity,
 * because old ones can still be found.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.PfmCalendarFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar.dialog.ManageReminderDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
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
import reminders.ReminderView
import standin.bank.StandInBankServer

/**
 * My finances, calendar: a reminder added on today's date is saved at the stand-in bank and listed
 * under today; changed from its options, the day lists it under its new name; deleted from them,
 * the bank drops it and the day lists it no more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class CalendarTest {

    /**
     * Stops Koin's global context after each test.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a reminder added for today is listed, changed and deleted`() {
        // Logs in and shows "my_finances" in the CORPORATE_AUTHORIZED layout, the same way as the
        // budgets tests.
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "my_finances")
        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
            ?: error("not on My finances, at ${AppSession.navController(activity).currentDestination}")
        // The third page is the calendar.
        val pages = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The pages list is laid out before child 2, the third row, is read.
        AppSession.layOut(pages, 4000)
        pages.getChildAt(2).performClick()

        // The waitFor yields the calendar fragment once navigation has made it the host's primary
        // navigation fragment. Otherwise the error names the current destination.
        val calendar = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? PfmCalendarFragment }
            ?: error("not on the calendar, at ${AppSession.navController(activity).currentDestination}")
        val add = calendar.requireView().findViewById<View>(R.id.add_reminder)
        // The add button is only tapped after it has become VISIBLE.
        AppSession.waitFor { add.takeIf { it.visibility == View.VISIBLE } }
        add.performClick()
        // A null [shown] asks save for a dialog without a reminder, which is the dialog for a new
        // one.
        save(calendar, null) {
            eventName.setText("Porez")
            amount.setText("2500")
        }
        // The day's reminders are ReminderView children of this LinearLayout.
        val reminders = calendar.requireView().findViewById<LinearLayout>(R.id.reminders)
        // The first ReminderView is taken as the new one. This holds only while today listed no
        // reminders before the add.
        val added = AppSession.waitFor { reminders.children.filterIsInstance<ReminderView>().firstOrNull() }
            ?: error("no reminder listed for today")
        assertEquals("Porez", added.binding.description.text.toString())

        // Tapping the reminder's row opens its OptionsBottomSheetDialog as a child fragment of the
        // calendar.
        added.binding.root.performClick()
        val sheet = AppSession.waitFor { calendar.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull() }
            ?: error("no options sheet")
        // The "edit" option id is passed straight to the sheet's listener instead of tapping a row
        // in the sheet.
        sheet.itemClickListener!!.accept("edit")
        // The edit dialog must show "Porez" before the name is replaced.
        save(calendar, "Porez") { eventName.setText("Porez na imovinu") }
        // The old name can stay on screen until the day reloads, so the wait holds until some
        // row's name differs from "Porez".
        assertEquals("Porez na imovinu", AppSession.waitFor {
            reminders.children.filterIsInstance<ReminderView>().map { it.binding.description.text.toString() }.firstOrNull { it != "Porez" }
        })

        // Deleted from its options: confirmed, the bank drops it and the day lists it no more.
        reminders.children.filterIsInstance<ReminderView>().first().binding.root.performClick()
        // The first sheet can still be among the child fragments. lastOrNull together with the
        // identity check against sheet makes sure the new sheet is the one used.
        val options = AppSession.waitFor { calendar.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().lastOrNull()?.takeIf { it !== sheet } }
            ?: error("no options sheet")
        options.itemClickListener!!.accept("delete")
        // The first AlertDialog asks whether to delete; its positive button confirms.
        val ask = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } ?: error("no confirmation")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The bank's result is a second AlertDialog, told apart from the question by identity.
        val deleted = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it !== ask } }
            ?: error("the reminder was not deleted")
        // The server's pfmReminders list is read straight after the delete: only "Kirija" remains.
        // The day later lists no ReminderView at all, so Kirija is not one of today's reminders.
        assertEquals(listOf("Kirija"), StandInBankServer.state.array("pfmReminders").map { it.asJsonObject["Description"].asString })
        deleted.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait ends only when no child of reminders is a ReminderView.
        AppSession.waitFor { reminders.takeIf { it.children.none { v -> v is ReminderView } } } ?: error("the reminder is still listed")
    }

    /** Fills the reminder dialog (its name [shown] first when changing one), applies and confirms the bank's answer. */
    private fun save(calendar: PfmCalendarFragment, shown: String?, fill: app.binding.FragmentManageReminderDialogBinding.() -> Unit) {
        // The wait only accepts a dialog whose view exists and whose reminder matches the case.
        // When adding (shown null), the dialog must have no reminder. When changing, for example
        // shown "Porez", it must have one, so an add dialog still in the fragment manager is
        // skipped.
        val dialog = AppSession.waitFor {
            calendar.childFragmentManager.fragments.filterIsInstance<ManageReminderDialog>().firstOrNull { it.view != null && (it.reminder == null) == (shown == null) }
        } ?: error("no reminder dialog")
        shown?.let { assertEquals(it, dialog.binding.eventName.text) }
        // fill runs with the dialog's binding as its receiver, so the caller sets fields such as
        // eventName directly.
        dialog.binding.fill()
        dialog.binding.btnApply.performClick()
        // The bank's answer is the AlertDialog that is showing after apply. Its positive button
        // closes it, so the next step starts from the calendar.
        val done = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("the reminder was not saved")
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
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
