/*
 * Opens the insurances page, taps the Generali card and checks that the first step shows its
 * conditions as bulleted text. It then confirms, checks that the content is hidden and waits for
 * GetAllAccountBalanceViewModel's live data to hold a non-empty account list. The destination must
 * still be the first step afterwards, and a back press must lead to InsurancesListFragment. The
 * server runs for the whole class, and Koin is stopped after each test.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances

import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.widget.TextView
import app.core2.OperationResult
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.InsurancesGeneraliFirstFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.list.InsurancesListFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * The Generali travel insurance's first step, opened from the insurances page's Generali card.
 * Its confirm only requests the entity's account balances again (the result nothing observes);
 * no code navigates on to the second step, so the flow stops here (README, insurances).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class InsurancesGeneraliTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the Generali card opens the first step, whose confirm requests the balances and back returns to the list`() {
        val activity = AppSession.logIn()
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "insurances")
        val list = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InsurancesListFragment
        } ?: error("no insurances screen, at ${AppSession.navController(activity).currentDestination}")
        list.requireView().findViewById<View>(R.id.generali).performClick()
        val first = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InsurancesGeneraliFirstFragment
        } ?: error("no Generali first step, at ${AppSession.navController(activity).currentDestination}")
        val view = first.requireView()
        // The conditions are shown as bulleted lines.
        for (id in listOf(R.id.details2, R.id.details4, R.id.notes1)) {
            // The cast to Spanned fails the test if a text is plain, without spans.
            val text = view.findViewById<TextView>(id).text as Spanned
            // Each of the three texts needs at least one BulletSpan somewhere in its full range.
            assertTrue(text.getSpans(0, text.length, BulletSpan::class.java).isNotEmpty())
        }
        // Koin's viewModel delegate is lazy: the instance is resolved from the activity at its
        // first read, inside the wait below, after the confirm has been clicked.
        val balances by activity.viewModel<GetAllAccountBalanceViewModel>()
        view.findViewById<View>(R.id.btnContinue).performClick()
        // The confirm hides the content as INVISIBLE, not GONE; this is checked straight after the
        // click.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.contentLayout).visibility)
        // The wait ends only on an OperationResult.Success whose value is a List; any other state
        // yields null.
        val accounts = AppSession.waitFor { (balances.liveData.value as? OperationResult.Success<*>)?.value as? List<*> }
        // !! turns a wait that ended with null into a failure before isNotEmpty is checked.
        assertTrue(accounts!!.isNotEmpty())
        // Nothing navigates after the confirm, so the destination is still the first step.
        assertEquals(R.id.insurancesGeneraliFirstFragment, AppSession.navController(activity).currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        // The back press must return to the list; the error names the destination reached
        // otherwise.
        AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? InsurancesListFragment
        } ?: error("back did not return to the list, at ${AppSession.navController(activity).currentDestination}")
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
