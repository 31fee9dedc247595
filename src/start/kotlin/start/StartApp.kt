package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.AppSession
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.bank.StandInBankServer

/**
 * The start command (Maven profile `start`): the stand-in bank server starts on loopback (its URL
 * in the bank.server.url setting the app reads), then the app starts as Android starts it. Robolectric
 * creates the application that the manifest names and calls its onCreate; the device gets the sensors
 * the app listens to (AppSession.addPhoneSensors, as in the tests); the launcher activity that the
 * manifest names is then created, started and resumed, and the texts the screen shows are printed at
 * launch. The main looper then runs, as in the tests (AppSession.waitFor), until the splash's chain
 * has run and the username login shows (its destination and fragment); each view of that screen is
 * printed by its id with its texts, the hints of empty fields included. The start fails when the login
 * does not come.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        println("application: ${context.javaClass.name}")
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<out Activity>
        AppSession.addPhoneSensors()
        val activity = Robolectric.buildActivity(activityClass, Intent(launch)).setup().get()
        printTexts("launch: ${activity.javaClass.simpleName}", activity.window.decorView)

        val main = activity as? MainActivity ?: error("the launcher activity is ${activity.javaClass.name}, not MainActivity")
        val login = AppSession.waitFor {
            AppSession.host(main).childFragmentManager.primaryNavigationFragment
                ?.takeIf { it.isResumed && AppSession.isAt(main, R.id.usernameLoginFragment) }
        } ?: error("the login screen did not show, at ${AppSession.navController(main).currentDestination}")
        // the screen asks the bank for its languages once shown: their selector shows when they come
        AppSession.waitFor { login.requireView().findViewById<View>(R.id.language_view).takeIf { it.visibility == View.VISIBLE } }
        println("== login screen: ${login.javaClass.simpleName}, at ${login.resources.getResourceEntryName(R.id.usernameLoginFragment)}")
        // each view of the screen by its id, with its texts
        (login.requireView() as ViewGroup).children.filter { it.visibility == View.VISIBLE }.forEach { part ->
            val name = if (part.id == View.NO_ID) part.javaClass.simpleName else part.resources.getResourceEntryName(part.id)
            println("  $name: ${texts(part).joinToString(" | ").ifEmpty { "(no text)" }}")
        }
    }

    private fun printTexts(label: String, view: View) {
        println("== $label")
        texts(view).forEach { println("  $it") }
    }

    /** The visible texts in [view] and under it, in layout order; an empty field gives its hint. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(
            view.text.toString().takeIf { it.isNotBlank() } ?: view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "$it (hint)" }
        )
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            println("stand-in bank server: ${StandInBankServer.start()}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInBankServer.stop()
        }
    }
}
