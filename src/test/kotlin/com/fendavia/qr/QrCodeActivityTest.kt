/*
 * Robolectric tests of how QrCodeActivity gates its reader behind the camera permission. Each test
 * builds the activity with setup() and reads the NavHostFragment's current destination to see
 * whether the permission screen or the reader is showing. Permission state lives on the shadow
 * application, so a grant affects only activities built after it. A denial is fed back by calling
 * onRequestPermissionsResult by hand. ML Kit is set up before a test when its context is missing,
 * and Koin is stopped after each test.
 */
package com.fendavia.qr

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import org.junit.After
import org.koin.core.context.stopKoin
import androidx.navigation.fragment.NavHostFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 8: the QR code activity asks for the camera first and opens the reader once it is granted. */
@RunWith(RobolectricTestRunner::class)
class QrCodeActivityTest {

    @After
    fun tearDown() {
        // Koin's context is global to the JVM, so stopping it here means the next test's app finds
        // no context left behind.
        stopKoin()
    }

    /** Android starts the manifest's providers with the process; Robolectric only on first use. */
    @Before
    fun startMlKit() {
        // Once per process, as on Android: ML Kit keeps its context across the class's tests.
        if (runCatching { MlKitContext.getInstance() }.isFailure) {
            // Creating the provider runs its onCreate, which sets up MlKitContext; later tests in
            // the process then skip this branch.
            Robolectric.setupContentProvider(MlKitInitProvider::class.java, "eu.fendavia.iBanking.mobile.SOG.Corporate.mlkitinitprovider")
        }
    }

    /**
     * Gives the navigation graph's current destination id, or null when the graph has none yet.
     */
    private fun currentDestination(activity: QrCodeActivity): Int? {
        // Setup posts fragment transactions and navigation to the main looper, so they are run
        // first; without this the host may still show no destination.
        ShadowLooper.idleMainLooper()
        // The cast throws if fragment_container holds anything other than a NavHostFragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    @Test
    fun asksForTheCameraThenOpensTheReader() {
        val first = Robolectric.buildActivity(QrCodeActivity::class.java).setup().get()
        assertEquals(R.id.permissionsQrCodeFragment, currentDestination(first))
        // single() fails when the request held no permission or more than one, so this also checks
        // that only the camera was asked for.
        assertEquals(Manifest.permission.CAMERA, shadowOf(first).lastRequestedPermission.requestedPermissions.single())

        // The first activity is not reused: a second one is built after the grant, because the
        // grant only shows on a new start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val granted = Robolectric.buildActivity(QrCodeActivity::class.java).setup().get()
        assertEquals(R.id.readQrCodeFragment, currentDestination(granted))
    }

    @Test
    fun aCameraDeniedForGoodIsNotAskedForAgain() {
        val activity = Robolectric.buildActivity(QrCodeActivity::class.java).setup().get()
        // Kept before the denial so that its identity can be compared afterwards.
        val request = shadowOf(activity).lastRequestedPermission
        // Denied for good: the system shows no dialog any more and answers each request at once.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        // Plays the system's reply, using the request's own code and permissions so the activity
        // treats it as the answer to that request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertEquals(R.id.permissionsQrCodeFragment, currentDestination(activity))
        // The same object means no new request was made after the denial.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun readersCloseButtonLeavesTheScanner() {
        // Granted before the build, so the activity opens straight on the reader.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(QrCodeActivity::class.java).setup().get()
        assertEquals(R.id.readQrCodeFragment, currentDestination(activity))

        activity.findViewById<View>(R.id.camera_controls_close_button).performClick()
        // The click's handling may be posted, so the looper is drained before isFinishing is read.
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
