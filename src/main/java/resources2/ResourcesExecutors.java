package resources2;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import jz.x_2;

import kotlin.coroutines.CoroutineContext;

public final class ResourcesExecutors {
    public static final ExecutorCoroutineDispatcher dispatcher;
    public static final ResourcesExecutors.LoggingExceptionHandler exceptionHandler;

    /**
     * Handler for uncaught coroutine exceptions that only logs them at debug level under the
     * ResourcesSdkApi tag.
     */
    public static final class LoggingExceptionHandler extends rw.a_2 implements x_2 {
        public LoggingExceptionHandler() {
            super(x_2.a_2.a);
        }

        @Override
        public final void B0(CoroutineContext coroutineContext, Throwable throwable) {
            Log.d("ResourcesSdkApi", "coroutineContext: " + coroutineContext + ", throwable: " + throwable);
        }
    }

    static {
        // Eight fixed threads cap how many tasks run at once; this pool is never shut down.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(8);
        dispatcher = kotlinx.coroutines.ExecutorsKt.from(newFixedThreadPool);
        exceptionHandler = new LoggingExceptionHandler();
    }
}
