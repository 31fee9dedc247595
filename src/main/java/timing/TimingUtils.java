package timing;

/**
 * The shared timing settings a RetryPolicy holds (one instance for the app).
 */
public final class TimingUtils {
    private static TimingUtils instance;

    private TimingUtils() {
    }

    public static synchronized TimingUtils getInstance() {
        if (instance == null) {
            instance = new TimingUtils();
        }
        return instance;
    }
}
