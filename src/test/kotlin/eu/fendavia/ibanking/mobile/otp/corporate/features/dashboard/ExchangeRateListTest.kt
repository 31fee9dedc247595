/*
 * Drives the dashboard's exchange-rate card under Robolectric and checks that its rows show code,
 * buy and sell. Through the card's options sheet it opens two screens: the currency calculator,
 * whose conversion must use those same rates, and the full rate list, which must add a middle
 * column. dashboardRates finds the card nested in the dashboard. pickOption opens its options
 * sheet and taps one entry by id. Both helpers need a logged-in activity whose dashboard is the
 * primary fragment. The shared server is started once per class.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.shownRates
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.exchangeRateList.ExchangeRateListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.SoldaZoCalculatorFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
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
import standin.bank.StandInBankServer

/**
 * The dashboard's exchange rates: today's rates from the bank (stubs/data/accounts.json,
 * exchangeRates: the latest list on or before today), and its options' calculator, opened with
 * that list: 1,000 dinars buy 1000 / 117.53 euros; its options' exchange rate opens the full list
 * (with the middle rates), which the dashboard's graph lacked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ExchangeRateListTest {

    /**
     * Stops the global Koin context so that it does not carry over into the next test.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the dashboard's exchange rates show today's list and open the calculator with it`() {
        val activity = AppSession.logIn()
        // Rows are read only after the adapter reports items and the list has been laid out,
        // because RecyclerView creates no child views before layout.
        val rates = dashboardRates(activity)
        val list = rates.requireView().findViewById<RecyclerView>(R.id.home_exchange_rates_recyclerView)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no rates")
        AppSession.layOut(list)
        // Each row becomes "code | buy | sell", read from its three TextViews. Only rows that are
        // laid out count, so the list must fit all three currencies at once.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            listOf(R.id.exchange_rate_currency_code, R.id.exchange_rate_value_buy, R.id.exchange_rate_value_sell)
                .joinToString(" | ") { row.findViewById<TextView>(it).text.toString() }
        }
        // The values use a comma as decimal separator, so the assertion also pins the locale
        // formatting.
        assertEquals(listOf("1 EUR | 116,83 | 117,53", "1 USD | 100,75 | 101,35", "1 CHF | 124,90 | 125,70"), rows)

        // The calculator is expected to open already holding the dashboard's rate list, not a
        // fresh one.
        pickOption(rates, "calculator")

        val calculator = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoCalculatorFragment
        } ?: error("no calculator, at ${AppSession.navController(activity).currentDestination}")
        val screen = calculator.binding
        // The calculator must open with dinars on top and euros below. Otherwise the conversion
        // checked next would run the other way.
        assertEquals("RSD" to "EUR", screen.iconCurrencyPickerViewTop.value?.currencyCode to screen.iconCurrencyPickerViewBottom.value?.currencyCode)
        screen.amountTop.editText.setText("1000")
        // IME_ACTION_DONE triggers the conversion. With EUR sell at 117,53, 1000 / 117,53 =
        // 8,5084…, shown rounded to two decimals as 8,51.
        screen.amountTop.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The wait ends once the bottom amount is no longer empty, because the result is written
        // asynchronously.
        assertEquals("8,51", AppSession.waitFor { screen.amountBottom.editText.text.toString().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun `the dashboard's exchange rate option opens the full list of the day`() {
        val activity = AppSession.logIn()
        pickOption(dashboardRates(activity), "exchange rate")
        val full = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? ExchangeRateFragment
        } ?: error("no exchange rates, at ${AppSession.navController(activity).currentDestination}")
        val list = full.binding.exchangeRatesRecyclerView
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no rates")
        AppSession.layOut(list)
        val rows = shownRates(list)
        // Each expected middle value lies halfway between buy and sell, for example (116,83 +
        // 117,53) / 2 = 117,18 and (100,75 + 101,35) / 2 = 101,05. This column is what the
        // dashboard card lacks.
        assertEquals(listOf("1 EUR | 116,83 | 117,18 | 117,53", "1 USD | 100,75 | 101,05 | 101,35", "1 CHF | 124,90 | 125,30 | 125,70"), rows)
    }

    private fun dashboardRates(activity: MainActivity): ExchangeRateListFragment {
        // Assumes login has already landed on the dashboard. The `!!` fails the test at once if no
        // primary fragment is set.
        val dashboard = AppSession.host(activity).childFragmentManager.primaryNavigationFragment!!
        // The card counts as found only once its view exists, because callers immediately call
        // requireView on it.
        return AppSession.waitFor {
            dashboard.childFragmentManager.fragments.filterIsInstance<ExchangeRateListFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no exchange rates")
    }

    /** Opens the dashboard rates' options and picks [id]. */
    private fun pickOption(rates: ExchangeRateListFragment, id: String) {
        // The context-menu button shows an OptionsBottomSheetDialog as a child of the rates
        // fragment, not of the activity.
        rates.requireView().findViewById<View>(R.id.home_exchange_rates_context_menu_button).performClick()
        // Waits until the dialog's own list has items. A missing view or adapter counts as zero
        // here.
        val dialog = AppSession.waitFor {
            rates.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no exchange rate options")
        // The options list is laid out so that it has child views to click.
        val options = AppSession.layOut(dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        // The option's index in dialog.options is used as its child index in the list. This holds
        // only while every option is laid out on screen at once.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == id }).performClick()
    }


    companion object {
        /**
         * The server starts once for both tests, so they see the same rate data.
         */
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
