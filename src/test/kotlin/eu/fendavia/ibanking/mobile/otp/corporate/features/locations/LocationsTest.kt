package eu.fendavia.ibanking.mobile.otp.corporate.features.locations

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationSearchDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer

/**
 * Locations: the "Lokacije" page (url locations) asks the server for the branches and ATMs closest
 * to the device's position (here Novi Sad, stubs/data/products.json) and its search lists them
 * closest first; typing narrows the list by address or city.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class LocationsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the search lists the closest locations first and narrows them by text`() {
        val activity = AppSession.logIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.25; longitude = 19.84 })
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "locations")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LocationsFragment
        } ?: error("no locations screen, at ${AppSession.navController(activity).currentDestination}")
        val searchLayout = screen.requireView().findViewById<View>(R.id.searchLayout)
        AppSession.waitFor { searchLayout.takeIf { it.visibility == View.VISIBLE } }
            ?: error("the locations did not load")
        screen.requireView().findViewById<View>(R.id.searchField).performClick()
        val dialog = AppSession.waitFor {
            screen.childFragmentManager.fragments.filterIsInstance<LocationSearchDialog>().firstOrNull()?.view
        } ?: error("no search dialog")
        val list = dialog.findViewById<RecyclerView>(R.id.locationsRecyclerView)
        assertEquals(3, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        assertEquals(listOf("Bulevar oslobođenja 80", "Terazije 5", "Trg Slavija 1"), rows(list))

        dialog.findViewById<EditText>(R.id.etSearch).setText("slavija")
        assertEquals(listOf("Trg Slavija 1"), AppSession.waitFor { rows(list).takeIf { it.size == 1 } })
    }

    private fun rows(list: RecyclerView): List<String> {
        AppSession.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.address).text.toString() }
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
