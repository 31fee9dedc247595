/*
 * Checks the My finances menu and its settings pages against StandInBankServer. openSettings
 * reaches the settings without tapping through the layout. It resolves page 41 through MenuManager
 * taken from Koin, navigates to the menu, checks that the menu has five rows and taps the last
 * one. The tests then count the settings pages, delete a tag, add a subcategory, and rename and
 * delete one of the user's own subcategories. The option helper picks an entry from a
 * subcategory's options sheet. The server is started once and shared by all four tests.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.nav.NavDirection
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.MyFinancesMenuFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.PfmSettingsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.ManageCategoriesFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.categories.dialog.ManageSubcategoryDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.ManageTagsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import pfm.views.SubcategoryView
import menu.MenuManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.bank.StandInBankServer

/**
 * My finances: after the login the "my_finances" page of the user's layout opens its menu (the
 * pages under it in the stand-in layout); its settings entry opens the settings pages, and the tags
 * page there deletes the tags the user picks; on the categories page a subcategory is added, and
 * one of the user's own renamed and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class MyFinancesMenuTest {

    /**
     * Stops Koin's global context after each test, so the next test's MenuManager lookup does not
     * reach the previous one's.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the My finances menu lists its pages and opens the settings`() {
        // Logging in comes first: openSettings takes MenuManager from Koin's GlobalContext.
        val activity = AppSession.logIn()
        val settings = openSettings(activity)
        val pages = settings.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The settings list has three pages, the tags page among them at position 2.
        assertEquals(3, pages.adapter?.itemCount)
    }

    @Test
    fun `a tag picked on the tags page is deleted at the bank`() {
        val activity = AppSession.logIn()
        val pages = openSettings(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The third settings page is the tags (tags).
        click(pages, 2)

        // The host is looked up again here because openSettings does not return it.
        val host = AppSession.host(activity)
        // waitFor gives null if the tags page never becomes the primary navigation fragment.
        // assertNotNull then fails with the current destination.
        val tags = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? ManageTagsFragment }
        assertNotNull("not on the tags, at ${AppSession.navController(activity).currentDestination}", tags)
        val chips = tags!!.requireView().findViewById<ChipGroup>(R.id.tags_group)
        // The server's two tags are loaded asynchronously, so the chips are counted only once both
        // are there.
        AppSession.waitFor { chips.childCount.takeIf { it == 2 } }
        // The chip order follows the server's order: "posao" first, then "odmor".
        assertEquals(listOf("posao", "odmor"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })

        // Picking "posao" takes it off the list; saving asks to confirm and deletes it at the bank.
        chips.getChildAt(0).performClick()
        // Saving after the pick asks for a confirmation. That dialog is read right away, without
        // waiting, so it has to be showing as soon as the click returns.
        tags.requireView().findViewById<View>(R.id.save_change).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button confirms, and the tag is deleted at the bank.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The chips reload after the delete. The wait ends only when a single chip remains and it
        // reads "odmor".
        AppSession.waitFor { chips.childCount.takeIf { it == 1 && (chips.getChildAt(0) as Chip).text == "odmor" } }
        assertEquals(listOf("odmor"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
    }

    @Test
    fun `a subcategory added on the categories page is listed under its category`() {
        val activity = AppSession.logIn()
        val pages = openSettings(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The second settings page is the categories (settings_categories).
        click(pages, 1)

        // Here the host is read after the tap, and the categories page is awaited the same way as
        // the other pages.
        val host = AppSession.host(activity)
        val categories = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? ManageCategoriesFragment }
            ?: error("not on the categories, at ${AppSession.navController(activity).currentDestination}")
        // The subcategories of the selected category are shown in customSubcategoriesView, under
        // the category cards.
        val subcategories = categories.binding.customSubcategoriesView
        // Rows with no parent are left out, so a row taken off the screen is not counted among the
        // names.
        fun names() = subcategories.getSubcategories().filter { it.parent != null }.map { it.binding.subcategory.text.toString() }
        // The first category (Hrana) is shown with its subcategories.
        assertEquals(listOf("Supermarket", "Restorani"), AppSession.waitFor { names().takeIf { it.size == 2 } })
        // The categories list holds four category cards.
        assertEquals(4, categories.binding.recyclerView.adapter?.itemCount)

        // Tapping the label opens the dialog that adds a subcategory to the selected category.
        subcategories.binding.labelView.performClick()
        // Only a dialog whose view exists is taken, so its name field can be found.
        val dialog = AppSession.waitFor { categories.childFragmentManager.fragments.filterIsInstance<ManageSubcategoryDialog>().firstOrNull { it.view != null } }
            ?: error("no subcategory dialog")
        dialog.requireView().findViewById<OutlineRoundedStyleableEditText>(R.id.custom_name_field).setText("Pekara")
        dialog.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        // The new subcategory is listed after the existing two, so the list grows from 2 to 3.
        assertEquals(listOf("Supermarket", "Restorani", "Pekara"), AppSession.waitFor { names().takeIf { it.size == 3 } })
    }

    @Test
    fun `a subcategory of the user's own renamed and then deleted on the categories page`() {
        val activity = AppSession.logIn()
        click(openSettings(activity).requireView().findViewById(R.id.recycler_view), 1)
        // The category and subcategory lookups work as in the previous test, but start from the
        // second settings page clicked on the line before.
        val categories = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? ManageCategoriesFragment }
            ?: error("not on the categories, at ${AppSession.navController(activity).currentDestination}")
        val subcategories = categories.binding.customSubcategoriesView
        fun rows() = subcategories.getSubcategories().filter { it.parent != null }
        // The wait holds until Hrana's two subcategories are shown, so the category list has
        // loaded before a card is tapped.
        AppSession.waitFor { rows().takeIf { it.size == 2 } }
        // Režije: Struja and the user's own Internet.
        val cards = AppSession.layOut(categories.binding.recyclerView, 4000)
        (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.category_name).text.toString() == "Režije" }.findViewById<View>(R.id.card).performClick()
        // Tapping Režije's card swaps the subcategory rows. The wait holds until they read exactly
        // Struja, Internet, so no row is left over from Hrana.
        AppSession.waitFor { rows().takeIf { r -> r.map { it.binding.subcategory.text.toString() } == listOf("Struja", "Internet") } }
            ?: error("Režije's subcategories are not shown")

        // The last row is Internet, the user's own subcategory. Its "edit" option opens
        // ManageSubcategoryDialog.
        option(categories, rows().last(), "edit")
        val dialog = AppSession.waitFor { categories.childFragmentManager.fragments.filterIsInstance<ManageSubcategoryDialog>().firstOrNull { it.view != null } }
            ?: error("no subcategory dialog")
        dialog.requireView().findViewById<OutlineRoundedStyleableEditText>(R.id.custom_name_field).setText("Internet i TV")
        dialog.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        // The list updates after the server call. The wait holds until the new name appears, and
        // the assert then checks the whole list.
        assertEquals(listOf("Struja", "Internet i TV"), AppSession.waitFor { rows().map { it.binding.subcategory.text.toString() }.takeIf { "Internet i TV" in it } })
        // Reads the subcategory names that the server holds for CategoryID 3. The assertions
        // compare them with the Režije rows shown on the page.
        fun bank() = StandInBankServer.state.array("pfmCategories").map { it.asJsonObject }.first { it["CategoryID"].asInt == 3 }
            .getAsJsonArray("Subcategories").map { it.asJsonObject["Name"].asString }
        // The rename is kept on the server, not just on screen.
        assertEquals(listOf("Struja", "Internet i TV"), bank())

        // Deleted, once confirmed: gone at the bank and from the page.
        option(categories, rows().last(), "delete")
        (AppSession.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } ?: error("no confirmation"))
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the confirmation, only Struja remains, both on the page and in the server's data.
        assertEquals(listOf("Struja"), AppSession.waitFor { rows().map { it.binding.subcategory.text.toString() }.takeIf { it.size == 1 } })
        assertEquals(listOf("Struja"), bank())
    }

    /** Picks [id] from the options of subcategory [row]. */
    private fun option(categories: ManageCategoriesFragment, row: SubcategoryView, id: String) {
        // Sheets from earlier calls can still be child fragments. Counting them first and dropping
        // that many finds the new sheet. For example, on the second call before is 1, and drop(1)
        // leaves only the sheet this call opens.
        val before = categories.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().size
        row.binding.options.performClick()
        val sheet = AppSession.waitFor { categories.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().drop(before).firstOrNull() }
            ?: error("no options sheet")
        // The option id goes straight to the sheet's listener, which acts as if that entry were
        // picked.
        sheet.itemClickListener!!.accept(id)
    }

    /** The settings page, reached as a user does: the "my_finances" page, then its last entry. */
    private fun openSettings(activity: MainActivity): PfmSettingsFragment {
        // MenuManager is taken from Koin's GlobalContext, which is there once the login has run.
        val menuManager = GlobalContext.get().get<MenuManager>()
        // The "my_finances" page (PageID 41 in the stand-in layout), as the app's page menus open it.
        val destination = menuManager.getDestinationId(41, LayoutType.CORPORATE_AUTHORIZED)
        // Page 41 must resolve to the My finances menu. Otherwise the test stops here, before
        // navigating.
        assertEquals(R.id.myFinancesMenuFragment, destination)
        // Navigation goes through the activity's navigationViewModel.
        activity.navigationViewModel.navigate(NavDirection.ToDestination(destination))

        val host = AppSession.host(activity)
        val menu = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? MyFinancesMenuFragment }
        assertNotNull("not on the My finances menu, at ${AppSession.navController(activity).currentDestination}", menu)
        val list = menu!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The menu shows five pages. The settings are the last one, at position 4.
        assertEquals(5, list.adapter?.itemCount)
        // The last page is the settings (pfm_settings).
        click(list, 4)

        // The settings page counts as reached once it is the host's primary navigation fragment.
        val settings = AppSession.waitFor { host.childFragmentManager.primaryNavigationFragment as? PfmSettingsFragment }
        assertNotNull("not on the settings, at ${AppSession.navController(activity).currentDestination}", settings)
        return settings!!
    }

    /**
     * Lays the list out so that the row at [position] exists as a child, then taps that row.
     */
    private fun click(list: RecyclerView, position: Int) {
        AppSession.layOut(list, 4000)
        list.getChildAt(position).performClick()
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
