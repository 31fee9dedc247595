/*
 * Creates a Handler on a given looper whose messages are asynchronous where the platform allows,
 * and wraps the main-looper one as a coroutine dispatcher at object init.
 */
package app.mainhandler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerProvider {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a dispatcher for the main looper; a failure yields null
        val mainHandler: HandlerDispatcher? =
            runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(mainLooper: Looper): Handler {
        // From API 28 the public createAsync factory is called reflectively; any reflection
        // failure propagates.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, mainLooper) as Handler
        } else {
            try {
                // Older releases expose the Looper, Callback, async constructor only as a hidden
                // one; if it is absent, a plain synchronous Handler is returned.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(mainLooper, null, true)
            } catch (_: NoSuchMethodException) {
                Handler(mainLooper)
            }
        }
    }
}
