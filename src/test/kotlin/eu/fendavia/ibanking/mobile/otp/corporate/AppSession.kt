package eu.fendavia.ibanking.mobile.otp.corporate

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.username.UsernameLoginFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import standin.bank.StandInBankServer
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/**
 * For the job tests: starts the app (OTPApplication, MainActivity) against the stand-in bank server
 * and logs in as the login flow does, with the user of stubs/data (username and password, the first
 * of the user's legal entities), ending on the dashboard.
 *
 * The test class starts the server before the application is made (`StandInBankServer.start()` in
 * `@BeforeClass`, `stop()` in `@AfterClass`) and calls `stopKoin()` in `@After`.
 */
object AppSession {
    const val USERNAME = "ppetrov"
    const val PASSWORD = "Lozinka#2026"
    private const val WAIT_SECONDS = 30

    /** The bank's record (the stand-in's data) of the legal entity's account [number]. */
    fun bankAccount(number: String, entity: String = "7001"): JsonObject =
        StandInBankServer.state.data.getAsJsonObject("accounts").getAsJsonArray(entity)
            .map { it.asJsonObject }.first { it["AccountNumber"].asString == number }

    /** The available balance the bank holds on the legal entity's account [number]. */
    fun available(number: String, entity: String = "7001"): Double = bankAccount(number, entity)["AvailableBalance"].asDouble

    /** The main activity on the dashboard (or [at]), the session started for the user's legal entity at [entity] in the choice; [intent] starts it. */
    fun logIn(entity: Int = 0, intent: Intent? = null, at: Int = R.id.dashboardFragment): MainActivity {
        val activity = start(intent)
        val host = host(activity)
        val login = waitFor { host.childFragmentManager.primaryNavigationFragment as? UsernameLoginFragment }
            ?: error("no login screen, at ${navController(activity).currentDestination}")
        val view = login.requireView()
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.username).getEditText().setText(USERNAME)
        view.findViewById<OutlineRoundedStyleableEditText>(R.id.password).getEditText().setText(PASSWORD)
        view.findViewById<View>(R.id.login).performClick()

        val choice = waitFor { login.childFragmentManager.fragments.filterIsInstance<ChooseLegalEntityDialog>().firstOrNull() }
            ?: error("no legal entity choice")
        val list = choice.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        layOut(list)
        list.getChildAt(entity).performClick()

        waitFor { navController(activity).currentDestination?.takeIf { isAt(activity, at) } }
            ?: error("not at $at, at ${navController(activity).currentDestination}")
        return activity
    }

    /** The launcher activity, started (by [intent] when given); the device has the sensors the app listens to. */
    fun start(intent: Intent? = null): MainActivity {
        // As in a new process, a new default EventBus: no subscriber of an earlier test's screens (still registered, they
        // took the dashboard's sticky account event away from the new ones) and no sticky event of it is left.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        addPhoneSensors()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get().also { started[it] = controller }
    }

    private val started = WeakHashMap<MainActivity, ActivityController<MainActivity>>()

    /** The app closed, as Android closes it: [activity] paused, stopped and destroyed (finish() alone leaves it running here). */
    fun close(activity: MainActivity) {
        started.remove(activity)?.pause()?.stop()?.destroy()
    }

    /** Gives the device the sensors of a phone that the app listens to (sensorModule): Robolectric's default device has none. */
    fun addPhoneSensors() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY))
    }

    fun host(activity: MainActivity): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment

    fun navController(activity: MainActivity): NavController = host(activity).navController

    /** True when the current destination is [graphOrDestination] or lies in it. */
    fun isAt(activity: MainActivity, graphOrDestination: Int): Boolean =
        navController(activity).currentDestination?.hierarchy?.any { it.id == graphOrDestination } == true

    /** Runs the main looper (and lets the server answer) until [value] gives non-null, or gives up. */
    fun <T> waitFor(seconds: Int = WAIT_SECONDS, value: () -> T?): T? {
        repeat(seconds * 5) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
            Thread.sleep(40)
        }
        return value()
    }

    /** Measures and lays out [view] on a screen 1080 wide and [height] high, so that a list makes its rows. */
    fun <V : View> layOut(view: V, height: Int = 1920): V {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, height)
        return view
    }

    /** The texts of the text views in [view] and under it, in layout order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The message of the newest showing dialog that has one; a loading dialog, which has none, is
     * passed over.
     */
    fun shownDialogMessage(): String? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString()?.takeIf(String::isNotEmpty) }.lastOrNull()

    /**
     * Types [text] into [field] key by key, as a keyboard does: the field's key listener and filters
     * drop what it doesn't take. Gives the field's text.
     */
    fun type(field: OutlineRoundedStyleableEditText, text: String): String {
        field.getEditText().requestFocus()
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { field.getEditText().dispatchKeyEvent(it) }
        return field.getEditText().text.toString()
    }

    fun idle(seconds: Int) {
        waitFor<Unit>(seconds) { null }
    }
}
