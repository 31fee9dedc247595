/*
 * Six tests open the insurances page of a freshly logged-in session. From it they reach the
 * endowment, CytaVik and OTP insurance screens, the payment order for an OTP policy's debt, and
 * the mail intents of two policy screens. listScreen polls until the host's current screen is
 * InsurancesListFragment, and text reads a TextView's text as a string. The server runs for the
 * whole class, and Koin is stopped after each test, so every test begins with a new login.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.endowment.InsurancesEndowmentFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.list.InsurancesListFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.OTPInsuranceFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.uniqa.CytaVikFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import android.widget.TextView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment
import java.math.BigDecimal
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Insurances: the "Osiguranja" page (url insurances) lists the entity's OTP insurances and shows
 * the Uniqa and endowment offers the bank holds for it (stubs/data/products.json, entity 7001); each
 * offer opens its policy's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InsurancesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Polls because the list becomes the primary navigation fragment only after navigation; after
     * a back press, calling it again confirms the return.
     */
    private fun listScreen(activity: MainActivity): InsurancesListFragment = AppSession.waitFor {
        AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InsurancesListFragment
    } ?: error("no insurances screen, at ${AppSession.navController(activity).currentDestination}")

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun `the endowment offer opens its details and back returns to the list`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "insurances")
        // The card is looked up from the list screen's view once; the wait below only watches its
        // visibility.
        val card = listScreen(activity).requireView().findViewById<View>(R.id.endowmentCard)
        // The card becomes visible only after its offer arrives, so it is not clicked before then.
        AppSession.waitFor { card.visibility.takeIf { it == View.VISIBLE } }
        card.performClick()
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InsurancesEndowmentFragment
        } ?: error("no endowment screen, at ${AppSession.navController(activity).currentDestination}")
        val view = details.requireView()
        // The bank's record (products.json): order number, insured amount with its currency, dates shown as dd.MM.yyyy.
        assertEquals("END-7001-1", text(view, R.id.orderNumberValue))
        // Amounts use a dot for thousands and a comma for decimals: 10000.00 shows as 10.000,00,
        // followed by the currency.
        assertEquals("10.000,00 EUR", text(view, R.id.amountValue))
        assertEquals("01.03.2024", text(view, R.id.dateStartValue))
        assertEquals("01.03.2034", text(view, R.id.dateEndValue))
        activity.onBackPressedDispatcher.onBackPressed()
        // Fails the test if back does not lead to the list.
        listScreen(activity)
        // Lets the requests the list makes on its return finish before the test ends, as in the
        // CytaVik test.
        AppSession.idle(3)
    }

    @Test
    fun `the CytaVik offer opens its travel policy and its back button returns to the list`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "insurances")
        val card = listScreen(activity).requireView().findViewById<View>(R.id.uniqaCard)
        AppSession.waitFor { card.visibility.takeIf { it == View.VISIBLE } }
        card.performClick()
        val details = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CytaVikFragment
        } ?: error("no CytaVik screen, at ${AppSession.navController(activity).currentDestination}")
        // The bank's record (products.json): order number, days covered within the year up to its end date, start date.
        assertEquals("UNQ-7001-1", details.ui.orderNumberValue.text.toString())
        // The whole assembled label is compared, so any change to its wording or to the date
        // format breaks this assert.
        assertEquals("90 dana u toku 12 meseci do 01.01.2027", details.ui.timeValue.text.toString())
        assertEquals("01.01.2026", details.ui.dateStartValue.text.toString())
        // Uses the screen's own back control, where the endowment test used the system back.
        details.ui.back.performClick()
        listScreen(activity)
        // Back on the list, it asks the bank for the policies again: its answer lands before the test ends.
        AppSession.idle(3)
    }

    @Test
    fun `an OTP insurance's debt is paid to the insurer, not more than the debt`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "insurances")
        // Lists the OTP policies; the page test expects exactly one for the entity.
        val list = listScreen(activity).requireView().findViewById<RecyclerView>(R.id.recyclerViewOTPInsurance)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(list)
        // Opens the first row, the policy OTP-2026-0001.
        list.getChildAt(0).performClick()
        val policy = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? OTPInsuranceFragment
        } ?: error("no OTP insurance screen, at ${AppSession.navController(activity).currentDestination}")
        val view = policy.requireView()
        assertEquals("OTP-2026-0001", text(view, R.id.orderNumberValue))
        assertEquals("01.03.2024", text(view, R.id.dateStartValue))
        // The premium is shown without a currency, unlike the endowment amount.
        assertEquals("12.000,00", text(view, R.id.premiaAmountValue))
        // The bone-fracture sum and the loan number are given, so their rows show; the trouble sum is not.
        assertEquals("150.000,00", text(view, R.id.amountBreakValue))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.creditNumberValue).visibility)
        // GONE rather than INVISIBLE: the row with no value takes no space.
        assertEquals(View.GONE, view.findViewById<View>(R.id.amountTroubleValue).visibility)
        // A positive debt offers the payment: a payment order to the insurer (the bank's system
        // parameters), the debt as its amount and the policy number as its reference.
        val pay = view.findViewById<View>(R.id.action_debt_icon)
        assertEquals(View.VISIBLE, pay.visibility)
        pay.performClick()
        val landing = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? PaymentOrderLandingFragment
        } ?: error("no payment order form, at ${AppSession.navController(activity).currentDestination}")
        // The payment form's view may not exist yet right after navigation; it is waited for and
        // then laid out before the binding is read.
        AppSession.waitFor { landing.view }
        AppSession.layOut(landing.requireView())
        with(landing.binding) {
            // The beneficiary fields fill in after the system parameters arrive; the wait returns
            // the name once it is non-empty.
            assertEquals("Osiguravač a.d.o.", AppSession.waitFor { landingBeneficiaryNameEditText.text.takeIf { it.isNotEmpty() } })
            assertEquals("Novi Sad", landingBeneficiaryPlaceEditText.text)
            // Dashes are removed before comparing, so only the account's 18 digits are checked,
            // not their grouping.
            assertEquals("325950070004123471", landingBeneficiaryAccountEditText.getAccountNumber().replace("-", ""))
            // The policy number is used as the approval reference.
            assertEquals("OTP-2026-0001", landingApprovalReferenceNumberEditText.text)
            // More than the debt is refused: the form stays.
            landingAmountOutlineStyleableEditText.setAmountValue(BigDecimal("1250000.01"))
            // The field is validated explicitly for each amount before isValid is read.
            landingAmountOutlineStyleableEditText.validate()
            assertFalse(landingAmountOutlineStyleableEditText.isValid())
            landingAmountOutlineStyleableEditText.setAmountValue(BigDecimal("1250000.00"))
            landingAmountOutlineStyleableEditText.validate()
            assertTrue(landingAmountOutlineStyleableEditText.isValid())
        }
    }

    @Test
    fun `the OTP policy's e-mail icon composes a mail, not a call`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "insurances")
        // Same route to the first OTP policy as in the debt test.
        val list = listScreen(activity).requireView().findViewById<RecyclerView>(R.id.recyclerViewOTPInsurance)
        AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        AppSession.layOut(list)
        list.getChildAt(0).performClick()
        val policy = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? OTPInsuranceFragment
        } ?: error("no OTP insurance screen, at ${AppSession.navController(activity).currentDestination}")
        // The e-mail icon's click is expected to start an activity; nothing navigates inside the
        // app.
        policy.requireView().findViewById<View>(R.id.emailImage).performClick()
        // nextStartedActivity takes the first intent the activity has started that has not been
        // read yet; ACTION_SEND is the compose action, whereas a call would use a dial action.
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun `the CytaVik policy's e-mail icon composes a mail, not a call`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "insurances")
        val card = listScreen(activity).requireView().findViewById<View>(R.id.uniqaCard)
        AppSession.waitFor { card.visibility.takeIf { it == View.VISIBLE } }
        card.performClick()
        // Reaches the CytaVik screen through the Uniqa card, as the CytaVik details test does.
        val uniqa = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? CytaVikFragment
        } ?: error("no CytaVik screen, at ${AppSession.navController(activity).currentDestination}")
        uniqa.requireView().findViewById<View>(R.id.email_image).performClick()
        // Same check as for the OTP policy, on the CytaVik screen's own email_image view.
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).nextStartedActivity?.action)
        // Lets the screen's pending requests finish before the test ends.
        AppSession.idle(3)
    }

    @Test
    fun `the insurances page lists the entity's policies and offers`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "insurances")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InsurancesListFragment
        } ?: error("no insurances screen, at ${AppSession.navController(activity).currentDestination}")
        val view = screen.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerViewOTPInsurance)
        // Exactly one OTP policy is listed for the entity.
        assertEquals(1, AppSession.waitFor { list.adapter?.itemCount })
        // The Uniqa and endowment answers come separately; each card shows once its answer is in.
        for (card in listOf(R.id.uniqaCard, R.id.endowmentCard)) {
            assertEquals(View.VISIBLE, AppSession.waitFor { view.findViewById<View>(card).visibility.takeIf { it == View.VISIBLE } })
        }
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
