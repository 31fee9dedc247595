package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.FenriVioFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messagePreview.MessagePreviewFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.messages.MessagesFragment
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
 * The mailbox's tabs: a thread archived from its preview (confirmed) goes to the archive at the bank
 * and the archive tab of the bottom bar lists it; the threads selected in the inbox and archived there
 * all go to the archive; the promo tab lists the bank's offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class MessagesTabsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a thread archived from its preview is listed in the archive`() {
        val (hub, tabs) = mailbox()
        // Type -1 picks the inbox, so a list of another type shown first is not mistaken for it.
        val inbox = list(tabs, -1)
        AppSession.waitFor { inbox.messagesAdapter.snapshot().items.takeIf { it.size == 2 } } ?: error("no threads")
        // The recycler is laid out before its rows are clicked, since getChildAt reads only rows
        // that are attached.
        val rows = AppSession.layOut(inbox.requireView().findViewById<RecyclerView>(R.id.inbox_recycler_view))
        // Row 1 is the second thread listed. The later checks find this thread by post id 102 and
        // by its subject in the archive.
        rows.getChildAt(1).performClick()
        val preview = AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? MessagePreviewFragment }
            ?: error("no message preview")
        val archive = preview.requireView().findViewById<View>(R.id.message_preview_archive)
        AppSession.waitFor { archive.takeIf { it.visibility == View.VISIBLE } } ?: error("no archive button")
        archive.performClick()
        // The confirmation is the latest dialog Robolectric recorded, accepted only when it is an
        // AlertDialog that is showing.
        val confirm = AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            ?: error("no confirmation")
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        AppSession.waitFor { tabs.childFragmentManager.primaryNavigationFragment as? MessagesFragment } ?: error("the preview stayed")
        // Type 4 is the archive's post type, the same number select is given for the archive tab
        // below.
        assertEquals(4, post(102)["PostTypeID"].asInt)
        val archived = select(hub, tabs, R.id.archiveFragment, 4)
        // Membership is checked rather than equality, since the archive may hold other threads
        // too.
        AppSession.waitFor { archived.messagesAdapter.snapshot().items.map { it.subject }.takeIf { "Vaš zahtev je obrađen" in it } }
            ?: error("not in the archive: ${archived.messagesAdapter.snapshot().items.map { it.subject }}")
    }

    @Test
    fun `the threads selected in the inbox are all archived`() {
        // post hands back the server's own JsonObject, so this change edits the state the app will
        // load.
        post(102).addProperty("PostTypeID", 2) // in the inbox again, should the preview's case have archived it
        val (_, tabs) = mailbox()
        val inbox = list(tabs, -1)
        AppSession.waitFor { inbox.messagesAdapter.snapshot().items.takeIf { it.size == 2 } } ?: error("no threads")
        // Marks all listed threads. The archive icon is then polled until it is shown.
        inbox.requireView().findViewById<View>(R.id.fab_mark_all).performClick()
        val archive = AppSession.waitFor { inbox.requireView().findViewById<View>(R.id.archive_icon).takeIf { it.isShown } }
            ?: error("no archive button")
        archive.performClick()

        // Waits until posts 101 and 102 both hold type 4. On failure the message lists the types
        // as found.
        AppSession.waitFor { listOf(101, 102).takeIf { ids -> ids.all { post(it)["PostTypeID"].asInt == 4 } } }
            ?: error("not all archived: ${listOf(101, 102).map { post(it)["PostTypeID"].asInt }}")
    }

    @Test
    fun `the promo tab lists the bank's offers`() {
        val (hub, tabs) = mailbox()
        // 3 is the promo post type that list waits for once the bar's item is chosen. Exactly one
        // offer subject is expected.
        val promo = select(hub, tabs, R.id.promoFragment, 3)
        AppSession.waitFor { promo.messagesAdapter.snapshot().items.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Biznis kredit uz nižu kamatu"), promo.messagesAdapter.snapshot().items.map { it.subject })
    }

    private fun mailbox(): Pair<FenriVioFragment, NavHostFragment> {
        val activity = AppSession.logIn()
        AppSession.navController(activity).navigate(R.id.fenriVioMenuFragment)
        val hub = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? FenriVioFragment }
            ?: error("no message hub")
        // The tab host is the hub's child fragment in the nested nav host container, and the tests
        // drive the lists through its primary fragment.
        return hub to hub.childFragmentManager.findFragmentById(R.id.message_hub_nav_host_fragment) as NavHostFragment
    }

    /** The list of post type [type] (-1 the inbox, else promo 3, archive 4) shown in [tabs]. */
    private fun list(tabs: NavHostFragment, type: Int): MessagesFragment = AppSession.waitFor {
        (tabs.childFragmentManager.primaryNavigationFragment as? MessagesFragment)?.takeIf { it.getPostTypeId() == type }
    } ?: error("no list of type $type")

    /** The bottom bar's item [item] selected (once the hub has made its menu), giving its list. */
    private fun select(hub: FenriVioFragment, tabs: NavHostFragment, item: Int, type: Int): MessagesFragment {
        val bar = hub.requireView().findViewById<BottomNavigationView>(R.id.fenri_vio_bottom_nav_view)
        // Selecting an id that the menu does not yet hold would not select anything, so the item
        // is polled first.
        AppSession.waitFor { bar.menu.findItem(item) } ?: error("no item $item in the bottom bar")
        // Setting selectedItemId acts like a tap, so whatever item listener the hub set runs as it
        // would on a tap.
        bar.selectedItemId = item
        return list(tabs, type)
    }

    /**
     * first throws when no post has the id. The objects returned are the ones held in the server's
     * state, so changes to them reach the server.
     */
    private fun post(id: Int) = StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)
        .getAsJsonArray("posts").map { it.asJsonObject }.first { it["PostID"].asInt == id }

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
