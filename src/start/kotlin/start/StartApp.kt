package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.bank.StandInBankServer
import java.util.concurrent.TimeUnit

/**
 * The start command (Maven profile `start`): the stand-in bank server starts on loopback (its URL
 * in the bank.server.url setting the app reads), then the app starts as Android starts it. Robolectric
 * creates the application that the manifest names and calls its onCreate; the launcher activity
 * that the manifest names is then created, started and resumed, and the texts the screen shows
 * are printed, once at launch and once more after the main looper has run for a few seconds.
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
        val controller = Robolectric.buildActivity(activityClass, Intent(launch)).setup()
        printTexts("launch", controller.get())
        val looper = shadowOf(Looper.getMainLooper())
        repeat(WAIT_SECONDS) {
            looper.idleFor(1, TimeUnit.SECONDS)
            Thread.sleep(200)
        }
        printTexts("after ${WAIT_SECONDS}s", controller.get())
    }

    private fun printTexts(label: String, activity: Activity) {
        println("== $label: ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val WAIT_SECONDS = 5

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
