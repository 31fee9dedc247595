/*
 * Exercises two ways of paying a foreign template under Robolectric, against StandInBankServer,
 * which is started once for the class and stopped after it. Both tests log in for entity 1, open a
 * page through showLayout, wait for each fragment or list with AppSession.waitFor, and tap rows
 * only after AppSession.layOut has given the RecyclerView child views. Both then end in
 * assertFilled, so the two paths must leave the foreign order form with the same beneficiary,
 * account, middleman bank and country values. Koin is stopped after each test, so every test
 * begins without a Koin context.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.ForeignTemplateForm.current
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.templates.list.TemplatesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * A foreign template of entity 7002 (stubs/data/accounts.json "fastPay": "Alpen Logistik", detail 8111)
 * paid from its options: the payments menu opens the foreign payment order's form, which finds the
 * template among the bank's templates and fills in its beneficiary, account, countries and middleman bank;
 * the same template chosen on the form itself (the beneficiary name's template icon) fills it in alike.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ForeignTemplatePayTest {

    /**
     * Stops the Koin context the login started, so the next test's login does not find one already
     * running.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a template paid from its options fills in the foreign payment order's form`() {
        val activity = AppSession.logIn(entity = 1)
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "foreignTemplates")
        // The page's fragment is the navigation host's primary fragment, and current casts it with
        // as?, so it stays null until the templates list is on top; waitFor's null becomes a
        // failure through error.
        val list = AppSession.waitFor { current<TemplatesListFragment>(activity) } ?: error("no templates list")
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.user_template_recycler_view)
        // The adapter fills asynchronously, and until it has rows there would be no child at index
        // 0 to tap.
        AppSession.waitFor { recycler.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no templates listed")
        // layOut gives the recycler its child views, and child 0 is the first template listed,
        // which is the one assertFilled expects.
        AppSession.layOut(recycler).getChildAt(0).performClick()
        // The options sheet counts only once its list has rows, because the click below looks a
        // row up by its index.
        val dialog = AppSession.waitFor {
            list.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no template options")
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The row is taken by the position of the payFromTemplate option in dialog.options, so it
        // relies on the laid-out rows following that list's order; when no option has that id,
        // indexOfFirst gives -1, getChildAt returns null and the click throws.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == "payFromTemplate" }).performClick()

        // The form counts only once it has a view, because assertFilled reads its binding; the
        // error names the current destination to show where navigation went instead.
        val landing = AppSession.waitFor { current<QuariTiaOrderLandingFragment>(activity)?.takeIf { it.view != null } }
            ?: error("no foreign order form, at ${AppSession.navController(activity).currentDestination}")
        assertFilled(landing)
    }

    @Test
    fun `a template chosen on the foreign order's form fills it in`() {
        val activity = AppSession.logIn(entity = 1)
        // Here the form is opened directly, so the template comes from the form's own template
        // list and not from the template's options.
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "foreignOrder")
        val landing = AppSession.waitFor { current<QuariTiaOrderLandingFragment>(activity)?.takeIf { it.view != null } }
            ?: error("no foreign order form, at ${AppSession.navController(activity).currentDestination}")
        // Both of the form's lists must have arrived before the icon is tapped, so that the
        // template sheet has entries and the countries can be set from the template.
        AppSession.waitFor { landing.userOrderTemplates.takeIf { it.isNotEmpty() && landing.countries.isNotEmpty() } }
            ?: error("no templates on the form")
        // The beneficiary name's end icon opens the bank's templates to choose from.
        landing.binding.landingBeneficiaryNameEditText.findViewById<View>(R.id.end_icon).performClick()
        // The newest dropdown sheet is taken, and only once its list has rows, so that child 0
        // exists after the layout below.
        val sheet = AppSession.waitFor {
            landing.childFragmentManager.fragments.filterIsInstance<OutlineDropDownBottomSheetDialog>().lastOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no templates to choose from")
        // The first template offered is the one whose values assertFilled checks, matching the
        // first test's choice.
        AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)).getChildAt(0).performClick()
        assertFilled(landing)
    }

    /**
     * Waits until the beneficiary name is filled and the countries are loaded, then checks six
     * text fields and both selected country codes; a wait that runs out fails with the error
     * instead of a comparison on a half-filled form.
     */
    private fun assertFilled(landing: QuariTiaOrderLandingFragment) {
        // The form fills in again when the second of its two lists (templates, countries) comes: then the countries too.
        AppSession.waitFor { landing.binding.landingBeneficiaryNameEditText.getText().takeIf { it.isNotEmpty() && landing.countries.isNotEmpty() } }
            ?: error("the form was not filled from the template")
        with(landing.binding) {
            assertEquals("Alpen Logistik AG", landingBeneficiaryNameEditText.getText())
            assertEquals("Bahnhofstrasse 12", landingBeneficiaryAddressEditText.getText())
            assertEquals("Zürich", landingBeneficiaryPlaceEditText.getText())
            assertEquals("CH9300762011623852957", landingBeneficiaryIbanEditText.getText())
            assertEquals("ZHBKCHZZ", landingBeneficiaryMiddlemanBankSwiftEditText.getText())
            assertEquals("Zürcher Handelsbank", landingBeneficiaryMiddlemanBankInfoEditText.getText())
        }
        // Switzerland (756) as the beneficiary's and the bank's country
        assertEquals("756", landing.selectedBeneficiaryCountry)
        assertEquals("756", landing.selectedBankCountry)
    }

    companion object {
        /**
         * Runs once before the class's tests, so both tests share one server and the data it
         * holds.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInBankServer.start()
        }

        /**
         * Stops the shared server after the class's last test.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
