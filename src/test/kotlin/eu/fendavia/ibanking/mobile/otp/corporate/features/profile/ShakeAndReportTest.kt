/*
 * Each test calls problemsAfterShake. It logs in, feeds seven strong accelerometer readings
 * through Robolectric's sensor shadow, waits for shake and report to become the primary navigation
 * fragment, lays out the pager and returns the problems tab. The tests then fill the subject and
 * message fields, and may pick a file through the parent screen's add-attachment button and
 * PickedFiles. They press send and read the last report and the user's posts from the bank
 * server's state. Each wait yields null when nothing turned up, and the following ?: error turns
 * that into a failure naming what was missing.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile

import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.fenrivio.success.NewMessageSuccessDialog
import attachment.AttachmentView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.OTPApplication
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.ShakeAndReportFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.shakeAndReport.problems.ShakeProblemsFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import standin.bank.StandInBankServer

/**
 * Shaking the device (the app's shake detector on the accelerometer) opens shake and report; a
 * problem written on its first tab reaches the bank as a complaint (with a file picked by the
 * add-attachment button, listed under the form), and a problem without its text is not sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OTPApplication::class)
class ShakeAndReportTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a problem reported after a shake reaches the bank`() {
        val form = problemsAfterShake()
        // The tab is given time to settle before its fields are filled.
        AppSession.idle(2)
        val view = form.requireView()
        // Text is set on the inner edit text of the outlined widget, not on the widget itself.
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.subject).getEditText().setText("Aplikacija se zatvara")
        // The message contains angle brackets, so the bank's copy shows how the text is escaped.
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.message).getEditText().setText("Pri otvaranju izvoda <PDF>")
        view.findViewById<View>(R.id.btn_send).performClick()

        // The success dialog is a child of the form, and once it shows the report has been sent,
        // so the last entry in shakeReports is this one.
        AppSession.waitFor { form.childFragmentManager.fragments.filterIsInstance<NewMessageSuccessDialog>().firstOrNull() }
            ?: error("no success dialog")
        val report = StandInBankServer.state.data.getAsJsonArray("shakeReports").last().asJsonObject
        assertEquals("COMPLAINT", report["kind"].asString)
        assertEquals(AppSession.USERNAME, report["user"].asString)
        val comment = report.getAsJsonObject("commentData")
        assertEquals("Aplikacija se zatvara", comment["subject"].asString)
        // The message reaches the bank wrapped in a span and escaped as a whole: each "<" becomes
        // "&lt;" and each ">" becomes "&gt;", in the typed text and in the span tags alike.
        assertEquals("&lt;span&gt;Pri otvaranju izvoda &lt;PDF&gt;&lt;/span&gt;", comment["post"].asString)
    }

    @Test
    fun `a problem with an attachment reaches the bank with the file`() {
        val form = problemsAfterShake()
        AppSession.idle(2)
        // The add-attachment button sits on the parent shake and report screen, not on the
        // problems tab, so it is found through requireParentFragment.
        form.requireParentFragment().requireView().findViewById<View>(R.id.add_attachment).performClick()
        // The name and bytes given here are what the later assertions expect back from the bank.
        PickedFiles.pick(form.requireActivity(), "greska.png", SCREENSHOT)
        val view = form.requireView()
        // The picked file is listed as the first AttachmentView in the form's attachment
        // container.
        val row = AppSession.waitFor { view.findViewById<ViewGroup>(R.id.attachment_container).getChildAt(0) as? AttachmentView<*> }
            ?: error("the file is not listed")
        assertEquals("greska.png", row.attachmentName.text.toString())
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.subject).getEditText().setText("Prazan ekran")
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.message).getEditText().setText("Snimak ekrana u prilogu")
        view.findViewById<View>(R.id.btn_send).performClick()

        AppSession.waitFor { form.childFragmentManager.fragments.filterIsInstance<NewMessageSuccessDialog>().firstOrNull() }
            ?: error("no success dialog")
        val report = StandInBankServer.state.data.getAsJsonArray("shakeReports").last().asJsonObject
        // Kind and attachment count are paired in one assertion, so a failure shows both values at
        // once.
        assertEquals("COMPLAINT" to 1, report["kind"].asString to report["attachments"].asInt)
        // The file itself is checked on the user's last post, which carries the subject and the
        // attachment list.
        val sent = StandInBankServer.state.data.getAsJsonObject("profiles").getAsJsonObject(AppSession.USERNAME)
            .getAsJsonArray("posts").map { it.asJsonObject }.last()
        assertEquals("Prazan ekran", sent["Subject"].asString)
        val attachment = sent.getAsJsonArray("AttachmentList").single().asJsonObject
        assertEquals("greska.png", attachment["AttachmentName"].asString)
        // The bank receives the content Base64-encoded without line breaks, so the expected value
        // is SCREENSHOT encoded with NO_WRAP.
        assertEquals(Base64.encodeToString(SCREENSHOT, Base64.NO_WRAP), attachment["AttachmentContent"].asString)
    }

    @Test
    fun `a problem without its text is not sent`() {
        val form = problemsAfterShake()
        AppSession.idle(2)
        val view = form.requireView()
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.subject).getEditText().setText("Bez opisa")
        // Only the subject is filled before send, and nothing should reach the bank.
        view.findViewById<View>(R.id.btn_send).performClick()
        AppSession.idle(2)

        // A progress bar that is gone shows that the send did not stay in progress.
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressBar).visibility)
        // The reports array is absent if nothing was ever reported, hence the safe call; any
        // report with this subject fails the test.
        assertNull(StandInBankServer.state.data.getAsJsonArray("shakeReports")
            ?.firstOrNull { it.asJsonObject["commentData"].asJsonObject["subject"].asString == "Bez opisa" })
    }

    /** Logs in, shakes the device, and gives the problems tab of the screen the shake opened. */
    private fun problemsAfterShake(): ShakeProblemsFragment {
        val activity = AppSession.logIn()
        shake(activity)
        // The shake triggers navigation, and the test waits until shake and report is the host's
        // primary navigation fragment.
        val screen = AppSession.waitFor { AppSession.host(activity).childFragmentManager.primaryNavigationFragment as? ShakeAndReportFragment }
            ?: error("no shake and report, at ${AppSession.navController(activity).currentDestination}")
        val pager = screen.requireView().findViewById<ViewPager2>(R.id.view_pager)
        // The pager's first child is its inner RecyclerView, and laying it out attaches the first
        // page so the problems tab fragment can be found.
        AppSession.layOut(pager.getChildAt(0) as RecyclerView)
        // The wait also needs the tab's view, because every test calls requireView on the returned
        // fragment.
        return AppSession.waitFor { screen.childFragmentManager.fragments.filterIsInstance<ShakeProblemsFragment>().firstOrNull()?.takeIf { it.view != null } }
            ?: error("no problems tab")
    }

    /** A third of a second of strong acceleration, as the accelerometer reports a shake. */
    private fun shake(activity: MainActivity) {
        val sensors = activity.getSystemService(SensorManager::class.java)
        // Robolectric's sensor manager is expected to offer a default accelerometer; without one
        // the test fails here.
        val accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: error("no accelerometer")
        // Seven events 60 ms apart cover timestamps from 0 to 360,000,000 ns. With 20 on each axis
        // the magnitude is about 34.6 m/s², roughly 3.5 times gravity.
        for (i in 0..6) {
            val event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(20f, 20f, 20f)).setTimestamp(i * 60_000_000L).build()
            // The event goes to the listeners registered for this sensor, so the app's shake
            // detector must be listening by the time logIn returns.
            shadowOf(sensors).sendSensorEventToListeners(event, accelerometer)
        }
    }

    companion object {
        /**
         * Fixed bytes for the attachment; they are only compared after Base64 encoding.
         */
        private val SCREENSHOT = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 1, 2, 3)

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
