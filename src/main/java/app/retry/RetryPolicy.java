/*
 * Tracks consecutive failed responses and sets the earliest time for the next attempt.
 * handleResponseCode is the single entry point, and it holds the object's lock while it updates
 * failureCount and nextAttemptTime.
 */
package app.retry;

import timing.TimingUtils;

import java.util.concurrent.TimeUnit;

public final class RetryPolicy {

    public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final TimingUtils config = TimingUtils.getInstance();

    public int failureCount;
    public long nextAttemptTime;

    public final void handleResponseCode(int responseCode) {
        synchronized (this) {
            // Success, 401 and 404 reset the failure count.
            if (isSuccess(responseCode)) {
                synchronized (this) {
                    failureCount = 0;
                }
                return;
            }

            failureCount++;

            long delay;
            synchronized (this) {
                if (!isRetryError(responseCode)) {
                    // Codes that are neither success nor retryable, such as 400 or 403, wait a
                    // fixed 24 hours.
                    delay = DEFAULT_DELAY_MILLIS;
                } else {
                    // Exponential backoff plus random jitter, capped at MAX_DELAY_MILLIS.
                    double backoff = Math.pow(2, failureCount) * TimeUnit.SECONDS.toMillis(1);
                    long jitter = (long) (Math.random() * 1000);
                    // Example: on the third failure in a row the backoff is 2^3 * 1000 = 8000 ms,
                    // plus 0 to 999 ms of jitter. From the eleventh failure, 2^11 * 1000 =
                    // 2,048,000 ms exceeds the 1,800,000 ms cap.
                    delay = (long) Math.min(backoff + jitter, MAX_DELAY_MILLIS);
                }
            }

            nextAttemptTime = System.currentTimeMillis() + delay;
        }
    }

    private boolean isSuccess(int code) {
        return (code >= 200 && code < 300) || code == 401 || code == 404;
    }

    private boolean isRetryError(int code) {
        return code == 429 || (code >= 500 && code < 600);
    }
}
