/*
 * Drives the cards page the way a user would, to reach one option of a card's context menu. It
 * switches the activity to the authorized layout's cards destination and waits for the list to
 * hold the wanted row. It then taps that row's menu button, waits for the options sheet to fill
 * and taps the option with the matching id. The menu fragment is returned so callers can find the
 * screens or sheets it opens next.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog

/** For the card tests: an option of a card's menu chosen on the cards page, as the user does. */
object CardMenu {

    /** Opens the cards page, the menu of the card in [row] and picks [option]; the menu, whose sheets follow. */
    fun choose(activity: MainActivity, row: Int, option: String): CardMenuFragment {
        // Navigates to the "cards" destination; the cards list then becomes the host's primary
        // navigation fragment, which the next wait looks for.
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "cards")
        val cards = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CardsListFragment
        } ?: error("no cards list, at ${AppSession.navController(activity).currentDestination}")
        val list = cards.requireView().findViewById<RecyclerView>(R.id.cards_list_recycler_view)
        // The adapter must hold more than row items, so row 0 needs at least one card and row 1 at
        // least two.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > row } } ?: error("no card in row $row")
        // Children exist only after a layout pass; without it getChildAt(row) returns null and the
        // click throws.
        AppSession.layOut(list)
        list.getChildAt(row).findViewById<View>(R.id.cards_list_item_context_menu_button).performClick()

        // The cast throws if the menu button added no fragment under this tag.
        val menu = cards.childFragmentManager.findFragmentByTag("CardMenuFragment") as CardMenuFragment
        val dialog = AppSession.waitFor {
            // The sheet counts as found only once its recycler view has items, so the option
            // children below can be laid out.
            menu.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no card options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The option's index in dialog.options is used as its child position, which holds while
        // all options are laid out on screen in list order; an unknown id gives -1, getChildAt
        // returns null and the click throws.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == option }).performClick()
        return menu
    }
}
