/*
 * Drives the exchange office's options sheet under Robolectric. The bank server is started once
 * for the class, and Koin is stopped after each test. Each test goes through openOption: it logs
 * in, opens the landing, waits for its rates, and taps one option on the options sheet. It then
 * waits for the chosen screen to become the nav host's primary fragment. The rates test reads the
 * laid-out rows through shownRates. The calculator tests type an amount, read the converted one,
 * and then swap the currencies or pick another one. Every wait that comes back null fails with the
 * current destination named.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.SoldaZoLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.SoldaZoCalculatorFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.dialog.ChooseCurrencyBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import android.widget.TextView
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
 * The exchange office's options (its landing's options button): the exchange rates, the bank's
 * rate list in force today (stubs/data/accounts.json, exchangeRates: the latest list on or before
 * today), and the calculator, which asks the bank what an amount comes to at that list (dinars buy
 * foreign currency at its selling rate; foreign currency is bought for dinars at its buying rate);
 * another currency chosen from the calculator's currency sheet is calculated at its own rate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SoldaZoOptionsTest {

    @After
    fun tearDown() {
        // Koin's context is global, so stopping it after each test lets the next test's
        // application start its own context.
        stopKoin()
    }

    @Test
    fun `the exchange rates option lists the day's rates`() {
        val activity = openOption("exchange rate")
        // waitFor keeps polling until the block yields a non-null value. The as? cast stays null
        // while the nav host still shows another screen.
        val rates = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? ExchangeRateFragment
        } ?: error("no exchange rates, at ${AppSession.navController(activity).currentDestination}")
        val list = rates.binding.exchangeRatesRecyclerView
        // A RecyclerView has no child rows until it is laid out, so the adapter must hold items
        // before layOut. shownRates reads only those laid-out children.
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } ?: error("no rates")
        AppSession.layOut(list)
        val rows = shownRates(list)
        // The columns are buying, middle and selling rate, and the middle one is their mean. For
        // example, EUR gives (116.83 + 117.53) / 2 = 117.18.
        assertEquals(listOf("1 EUR | 116,83 | 117,18 | 117,53", "1 USD | 100,75 | 101,05 | 101,35", "1 CHF | 124,90 | 125,30 | 125,70"), rows)
    }

    @Test
    fun `the calculator gives what an amount comes to, both ways`() {
        val activity = openOption("calculator")
        val calculator = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoCalculatorFragment
        } ?: error("no calculator, at ${AppSession.navController(activity).currentDestination}")
        val screen = calculator.binding
        // The calculator opens with dinars on top and euros below.
        assertEquals("RSD" to "EUR", screen.iconCurrencyPickerViewTop.value?.currencyCode to screen.iconCurrencyPickerViewBottom.value?.currencyCode)
        screen.amountTop.editText.setText("1000")
        // The calculation is asked for through the Done editor action, as the keyboard would send
        // it.
        screen.amountTop.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // 1,000 dinars buy 1000 / 117.53 euros.
        val result = screen.amountBottom.editText
        // 1000 / 117.53 = 8.5085…, shown to two decimals with a decimal comma. Waiting for
        // non-empty text covers the round trip to the bank.
        assertEquals("8,51", AppSession.waitFor { result.text.toString().takeIf { it.isNotEmpty() } })

        screen.switchCurrencyButton.performClick()
        // Swapped: 1,000 euros sold at 116.83.
        assertEquals("EUR" to "RSD", screen.iconCurrencyPickerViewTop.value?.currencyCode to screen.iconCurrencyPickerViewBottom.value?.currencyCode)
        // 1000 × 116.83 = 116830, shown as "116.830,00". The wait is for text other than the
        // previous "8,51", because the field keeps the old result until the new one arrives.
        assertEquals("116.830,00", AppSession.waitFor { result.text.toString().takeIf { it != "8,51" } })
    }

    @Test
    fun `another currency chosen in the calculator is calculated at its rate`() {
        val activity = openOption("calculator")
        val calculator = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoCalculatorFragment
        } ?: error("no calculator, at ${AppSession.navController(activity).currentDestination}")
        val screen = calculator.binding
        // No Done action is sent here; the result checked below follows the currency pick alone.
        screen.amountTop.editText.setText("1000")
        screen.iconCurrencyPickerViewBottom.performClick()
        val sheet = AppSession.waitFor {
            // The sheet is taken only once its list has items, not merely once it is attached.
            calculator.childFragmentManager.fragments.filterIsInstance<ChooseCurrencyBottomSheetDialog>()
                .firstOrNull { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no currency sheet")
        val currencies = AppSession.layOut(sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView))
        val rows = (0 until currencies.childCount).map { currencies.getChildAt(it) }
        // The sheet lists dinars first, then the rate list's currencies in its order, so index 2
        // is USD.
        assertEquals(listOf("RSD", "EUR", "USD", "CHF"), rows.map { it.findViewById<TextView>(R.id.currencyCode).text.toString() })
        rows[2].performClick()
        // 1,000 dinars buy 1000 / 101.35 dollars (the bank's selling rate of USD).
        assertEquals("RSD" to "USD", screen.iconCurrencyPickerViewTop.value?.currencyCode to screen.iconCurrencyPickerViewBottom.value?.currencyCode)
        // 1000 / 101.35 = 9.8667…, shown as "9,87".
        assertEquals("9,87", AppSession.waitFor { screen.amountBottom.editText.text.toString().takeIf { it.isNotEmpty() } })
    }

    /** Logs in, opens the exchange office once its rates are in, and picks [key] from its options. */
    private fun openOption(key: String): MainActivity {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "exchange_office")
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SoldaZoLandingFragment
        } ?: error("no exchange office, at ${AppSession.navController(activity).currentDestination}")
        // Reading exchangeRates may throw before the rates are in. runCatching turns that into
        // null, so the wait goes on.
        AppSession.waitFor { runCatching { landing.exchangeRates }.getOrNull() } ?: error("no rates on the landing")
        landing.binding.optionsButton.performClick()
        val dialog = AppSession.waitFor {
            landing.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheetDialog>().firstOrNull()
                ?.takeIf { it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        } ?: error("no exchange office options")
        val options = dialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppSession.layOut(options)
        // The tapped row is the one at the index of the option whose id equals key. If no option
        // matches, indexOfFirst gives -1, getChildAt returns null, and the click fails.
        options.getChildAt(dialog.options!!.indexOfFirst { it.id == key }).performClick()
        return activity
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The server is started once for all tests of the class.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}

/** The rows of the exchange rates list (laid out): currency, buying, middle and selling rate. */
internal fun shownRates(list: RecyclerView): List<String> = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
    listOf(R.id.exchange_rate_currency_code, R.id.exchange_rate_value_buy, R.id.exchange_rate_value_mid, R.id.exchange_rate_value_sell)
        .joinToString(" | ") { row.findViewById<TextView>(it).text.toString() }
}
