/*
 * Provides a shared coroutine dispatcher backed by a fixed pool of eight threads. It also provides
 * an exception handler that logs coroutine failures instead of rethrowing them. Both are built
 * once, in the static initializer, when the class is first used.
 */
package resources2;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ResourcesExecutors {
    public static final ExecutorCoroutineDispatcher dispatcher;
    public static final ResourcesExecutors.LoggingExceptionHandler exceptionHandler;

    public static final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        public LoggingExceptionHandler() {
            super(CoroutineExceptionHandler.Key);
        }

        @Override
        public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
            // Logs at debug level under the tag "ResourcesSdkApi"; nothing else is done with the
            // failure.
            Log.d("ResourcesSdkApi", "coroutineContext: " + coroutineContext + ", throwable: " + throwable);
        }
    }

    static {
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(8);
        dispatcher = kotlinx.coroutines.ExecutorsKt.from(newFixedThreadPool);
        exceptionHandler = new LoggingExceptionHandler();
    }
}
