/*
 * Logs in against StandInBankServer under Robolectric, finds the products fragment nested in the
 * dashboard, checks its four card titles in order, then taps the first card and waits for the
 * loans list. The server is started once for the class and shared by its tests. The Koin context
 * is stopped after every test. Each wait goes through AppSession.waitFor, and a null result fails
 * the test with a message.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard

import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.products.DashboardProductsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment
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
 * The dashboard's products: its four cards show the products the bank's dashboard page configures
 * (stubs/data/bank.json, the page's "Dashboard_Android_C" widget), and a card opens the page its
 * action names (the loans card the loans page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class DashboardProductsTest {

    /**
     * Stops the global Koin context after each test, so the next test's application does not find
     * one left over from this one.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the dashboard's product cards show the bank's products and open their pages`() {
        val activity = AppSession.logIn()
        // After login, the host's primary navigation fragment is the dashboard. The products card
        // is one of the dashboard's child fragments, not a destination of its own.
        val dashboard = AppSession.host(activity).childFragmentManager.primaryNavigationFragment!!
        // Waits until the fragment exists and its view has been created, because its binding is
        // read just below.
        val products = AppSession.waitFor {
            dashboard.childFragmentManager.fragments.filterIsInstance<DashboardProductsFragment>().firstOrNull()?.takeIf { it.view != null }
        } ?: error("no products")
        with(products.binding) {
            assertEquals(
                listOf("Krediti za privredu", "Poslovne kartice", "Menjačnica", "E-fakture"),
                listOf(firstTitle, secondTitle, thirdTitle, fourthTitle).map { it.text.toString() }
            )
            // The first title is the loans one, so this click is expected to make
            // LoansListFragment the host's primary fragment. The failure message names the
            // destination reached instead.
            firstCard.performClick()
        }
        AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LoansListFragment }
            ?: error("no loans page, at ${AppSession.navController(activity).currentDestination}")
    }


    companion object {
        /**
         * Runs once before any test of the class. Every test here talks to the same server
         * instance and sees its state.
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
