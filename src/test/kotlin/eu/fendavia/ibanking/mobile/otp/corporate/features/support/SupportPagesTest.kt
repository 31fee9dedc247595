/*
 * Checks under Robolectric that each web tab of the support page loads the address the layout
 * gives it. After the splash, the test opens the support graph and takes the SupportFragment from
 * the nav host. For each tab index, it selects the tab and waits for the ViewPager2 to follow. It
 * then lays out the pager's inner list so the page fragment gets created, and reads the WebView's
 * last loaded URL through Robolectric's shadow.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.support

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.faq.FaqFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.objections.ObjectionsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.support.whatsNew.WhatsNewFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Support's web pages: its what's new, FAQ and objections tabs each load the page that the layout's
 * SupportConfiguration_Android widget names for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class SupportPagesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `what's new, FAQ and objections load the pages the layout names`() {
        val activity = AppSession.start()
        val navController = AppSession.navController(activity)
        AppSession.waitFor { navController.currentDestination?.takeIf { it.id != R.id.splashFragment } }
        navController.navigate(R.id.support_nav_graph)
        val support = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? SupportFragment }
            ?: error("no support page")
        val root = support.requireView()
        val pager = root.findViewById<ViewPager2>(R.id.view_pager2)

        // The loop covers tabs 1 to 3; tab 0 is not checked here.
        val pages = listOf(
            Triple(1, WhatsNewFragment::class.java, "https://banka.example/podrska/novo"),
            Triple(2, FaqFragment::class.java, "https://banka.example/podrska/faq"),
            Triple(3, ObjectionsFragment::class.java, "https://banka.example/podrska/prigovori"),
        )
        for ((tab, page, url) in pages) {
            root.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
            AppSession.waitFor { pager.currentItem.takeIf { it == tab } } ?: error("tab $tab not selected")
            // A ViewPager2's child 0 is its internal RecyclerView. Page fragments are added only
            // as their items are bound, so laying it out after the tab change creates the page.
            AppSession.layOut(pager.getChildAt(0) as RecyclerView)
            val shown: Fragment = AppSession.waitFor {
                // Pages from earlier tabs stay in the fragment manager, so the match is by class.
                // Requiring a view skips a page that is added but not yet created.
                support.childFragmentManager.fragments.firstOrNull { page.isInstance(it) && it.view != null }
            } ?: error("no ${page.simpleName}")
            val webView = shown.requireView().findViewById<WebView>(R.id.webView)
            // lastLoadedUrl records the last loadUrl call on the shadow; nothing is fetched.
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
        }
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
