package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages

import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertBottomSheet
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.bankOrders
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.chooseOption
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.names
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.open
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.SymeLiaOrdersList.text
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
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A foreign order's value date corrected from its options on the orders tab of symeLiaAndPackages
 * (stubs/data/tallavan.json "serverOrders": order 9102, value date 16.12.2026): the bank gives its
 * envelope, the app sets today's date in it and uploads it again as the existing order; the bank keeps
 * the order under its id with today's value date and a new version, and the tab lists it with that date.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SymeLiaCorrectDateTest {

    @After
    fun tearDown() {
        // Stopping the global Koin context after each test keeps one test's app setup from
        // carrying into the next login.
        stopKoin()
    }

    @Test
    fun `a foreign order's date corrected from its options is today's at the bank`() {
        val (orders, list) = open(AppSession.logIn(), "Donau Verpackung GmbH")
        // The row is found by the index of its creditor's name, not by a fixed position. The shown
        // date ends with a dot, as in the dd.MM.yyyy. pattern used below.
        assertEquals("16.12.2026.", text(list, names(list).indexOf("Donau Verpackung GmbH"), R.id.order_item_date))

        chooseOption(orders, list, "Donau Verpackung GmbH", "CorrectDate")

        // The note's view appearing is the point at which the app has finished. The safe call
        // `?.view` keeps the poll going until the sheet has a view.
        AppSession.waitFor { orders.childFragmentManager.fragments.filterIsInstance<AlertBottomSheet>().firstOrNull()?.view }
            ?: error("no date change note")
        val today = Date()
        // The server is polled rather than read once. Matching on OrderVersion 2 tells the
        // rewritten record apart from the original, which has the same PaymentOrderID.
        val order = AppSession.waitFor { bankOrders().firstOrNull { it["PaymentOrderID"].asInt == 9102 && it["OrderVersion"].asInt == 2 } }
            ?: error("the bank did not change order 9102: ${bankOrders()}")
        // Only the first ten characters of ValueDate are compared. Any time part after the
        // yyyy-MM-dd date is therefore ignored.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(today), order["ValueDate"].asString.take(10))
        assertEquals("W", order["State"].asString)
        // Ids and order are unchanged: 9102 still comes before 9101, and no extra record was
        // added.
        assertEquals(listOf(9102, 9101), bankOrders().map { it["PaymentOrderID"].asInt })

        val shown = SimpleDateFormat("dd.MM.yyyy.").format(today)
        // The poll yields a value only when the row's text equals the expected string. `names`
        // lays the list out again on each try, so a refreshed row is picked up.
        AppSession.waitFor { shown.takeIf { text(list, names(list).indexOf("Donau Verpackung GmbH"), R.id.order_item_date) == it } }
            ?: error("the tab shows ${text(list, names(list).indexOf("Donau Verpackung GmbH"), R.id.order_item_date)}")
        // The correction leaves both rows listed in the same order.
        assertEquals(listOf("Donau Verpackung GmbH", "Maschinenbau Keller GmbH"), names(list))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One server serves every test in the class. It is stopped in stopServer.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
