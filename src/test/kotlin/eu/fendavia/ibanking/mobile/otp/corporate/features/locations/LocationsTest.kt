/*
 * Robolectric tests that log in, open the locations page and check its search list, its map
 * markers, the details sheet and the filter against StandInBankServer and PlayServicesMaps. Each
 * test first calls openLocations, which installs the maps module, fixes the device's GPS fix at
 * 45.25, 19.84 and waits until the search field shows. Tests then read the search dialog's rows
 * through openSearch and rows, or drive the map through PlayServicesMaps, whose tags and camera
 * are read as shared state. The server runs once per class, while Koin is stopped after every test
 * so the next login starts it again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.locations

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.locations.ui.LocationFilterBottomSheet
import com.google.android.gms.maps.model.LatLng
import com.seldedex.holos.data.common.LayoutType
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.data.remote.model.AtmBranch
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationDetailsBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.ui.LocationSearchDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.bank.StandInBankServer
import standin.maps.PlayServicesMaps

/**
 * Locations: the "Lokacije" page (url locations) asks the server for the branches and ATMs closest
 * to the device's position (here Novi Sad, stubs/data/products.json) and its search lists them
 * closest first; typing narrows the list by address or city. The map is the Maps SDK's over the stand-in
 * Play services maps module: a location's marker opens its details, the filter hides the other markers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class LocationsTest {

    @After
    fun tearDown() {
        // The next test's login starts the application's Koin context again, so the global one
        // left by this test has to be closed first.
        stopKoin()
    }

    @Test
    fun `the search lists the closest locations first and narrows them by text`() {
        val screen = openLocations()
        val list = openSearch(screen)
        // takeIf turns an empty or missing adapter into null, so waitFor keeps polling until the
        // list holds rows.
        assertEquals(3, AppSession.waitFor { list.adapter?.itemCount?.takeIf { it > 0 } })
        // From 45.25, 19.84 the Novi Sad branch is closest, so it comes before the two other
        // locations.
        assertEquals(listOf("Bulevar oslobođenja 80", "Terazije 5", "Trg Slavija 1"), rows(list))

        (list.rootView.findViewById<EditText>(R.id.etSearch)).setText("slavija")
        // Waiting for exactly one row lets the filter finish rather than reading the list halfway.
        assertEquals(listOf("Trg Slavija 1"), AppSession.waitFor { rows(list).takeIf { it.size == 1 } })

        // The result tapped: the search closes and the map's camera goes to the location.
        val slavija = LatLng(44.8023, 20.4666)
        // After narrowing, child 0 is the only row, Trg Slavija 1.
        list.getChildAt(0).performClick()
        // The safe cast keeps waitFor polling while the camera holds no LatLng or another
        // position.
        assertEquals(slavija, AppSession.waitFor { (PlayServicesMaps.camera as? LatLng)?.takeIf { it == slavija } })
        // takeIf turns false into null, so waitFor polls until the dialog is gone and the elvis
        // fails the test otherwise.
        AppSession.waitFor { screen.childFragmentManager.fragments.none { it is LocationSearchDialog }.takeIf { it } }
            ?: error("the search stayed open")
    }

    @Test
    fun `a location's marker opens its details with its distance from the device`() {
        val screen = openLocations()
        AppSession.waitFor { PlayServicesMaps.visibleTags().filterIsInstance<AtmBranch>().size.takeIf { it == 3 } }
            ?: error("no markers on the map")
        // Location 3's address and city, checked below, are those of the Novi Sad branch.
        assertTrue(PlayServicesMaps.click { (it as? AtmBranch)?.aoServiceID == 3 })
        val sheet = AppSession.waitFor {
            screen.childFragmentManager.fragments.filterIsInstance<LocationDetailsBottomSheet>().firstOrNull()?.view
        } ?: error("no details sheet")
        // The sheet is laid out first so its text views are bound before they are read.
        AppSession.layOut(sheet)
        fun text(id: Int) = sheet.findViewById<TextView>(id).text.toString()
        assertEquals("Bulevar oslobođenja 80", text(R.id.address))
        assertEquals("Novi Sad", text(R.id.city))
        // 45.25, 19.84 to 45.2541, 19.8335: 683 m on the great circle
        assertEquals("683 m", text(R.id.distance))
        assertEquals("021 480 2000", text(R.id.phone))
        assertEquals("ns@bank.example", text(R.id.email))

        // "Take me there": the maps app asked for the way to the location.
        val activity = shadowOf(screen.requireActivity())
        // The click is repeated on each poll until the shadow records a started activity;
        // nextStartedActivity also consumes it.
        val intent = AppSession.waitFor { sheet.findViewById<View>(R.id.take_me_there_button).performClick(); activity.nextStartedActivity }
            ?: error("nothing started")
        assertEquals("com.google.android.apps.maps", intent.`package`)
        // daddr carries the location's own coordinates, not the device's.
        assertEquals("http://maps.google.com/maps?daddr=45.2541,19.8335", intent.dataString)
    }

    @Test
    fun `the filter keeps only the branches on the map and in the search`() {
        val screen = openLocations()
        AppSession.waitFor { PlayServicesMaps.visibleTags().filterIsInstance<AtmBranch>().size.takeIf { it == 3 } }
            ?: error("no markers on the map")
        screen.requireView().findViewById<View>(R.id.fabFilter).performClick()
        val filter = AppSession.waitFor {
            screen.childFragmentManager.fragments.filterIsInstance<LocationFilterBottomSheet>().firstOrNull()?.view
        } ?: error("no filter sheet")
        filter.findViewById<RadioButton>(R.id.rbOnlyBraches).performClick()
        filter.findViewById<View>(R.id.btnSave).performClick()
        // Two markers stay visible, so the marker hidden is Trg Slavija 1's, the one row missing
        // from the search below.
        assertEquals(listOf(1, 3),
            PlayServicesMaps.visibleTags().filterIsInstance<AtmBranch>().mapNotNull { it.aoServiceID }.sorted())

        val list = openSearch(screen)
        // The rows are sorted because only which locations remain is checked, not their order.
        assertEquals(listOf("Bulevar oslobođenja 80", "Terazije 5"),
            AppSession.waitFor { rows(list).takeIf { it.size == 2 } }?.sorted())
    }

    /** The locations page at the device's position (Novi Sad), once the closest locations have loaded. */
    private fun openLocations(): LocationsFragment {
        // Installed before the login so the map screen opened later uses it.
        PlayServicesMaps.install()
        val activity = AppSession.logIn()
        val app = RuntimeEnvironment.getApplication()
        // The permission and the last known GPS fix are set before the page opens, so the screen
        // finds the position when it asks for the closest locations.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.25; longitude = 19.84 })
        activity.showLayout(LayoutType.CORPORATE_AUTHORIZED, "locations")
        val screen = AppSession.waitFor {
            AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? LocationsFragment
        } ?: error("no locations screen, at ${AppSession.navController(activity).currentDestination}")
        val searchLayout = screen.requireView().findViewById<View>(R.id.searchLayout)
        // The search field stays hidden until the locations arrive, so its visibility marks the
        // end of loading.
        AppSession.waitFor { searchLayout.takeIf { it.visibility == View.VISIBLE } }
            ?: error("the locations did not load")
        return screen
    }

    private fun openSearch(screen: LocationsFragment): RecyclerView {
        screen.requireView().findViewById<View>(R.id.searchField).performClick()
        val dialog = AppSession.waitFor {
            screen.childFragmentManager.fragments.filterIsInstance<LocationSearchDialog>().firstOrNull()?.view
        } ?: error("no search dialog")
        return dialog.findViewById(R.id.locationsRecyclerView)
    }

    private fun rows(list: RecyclerView): List<String> {
        // childCount and getChildAt cover only laid-out row views, so the list is laid out before
        // its rows are read in screen order.
        AppSession.layOut(list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.address).text.toString() }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class; every test in it shares the one server.
            StandInBankServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
