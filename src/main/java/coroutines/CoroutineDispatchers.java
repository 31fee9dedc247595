package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * The dispatchers the app's coroutines run on: the main thread for UI work, the IO pool for loads
 * and background work, and the default (CPU) scheduler.
 */
public final class CoroutineDispatchers {
    public static final MainCoroutineDispatcher main = Dispatchers.getMain();
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
    public static final CoroutineDispatcher dispatcher = IO;
    public static final CoroutineDispatcher background = IO;
    public static final DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;

    private CoroutineDispatchers() {
    }
}
