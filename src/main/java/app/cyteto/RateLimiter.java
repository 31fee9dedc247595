package app.cyteto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


/**
 * A thread-safe rate limiter that limits a certain number of consecutive requests for a given key
 * within a specified time window.
 */
public final class RateLimiter {
    public final long windowMillis;
    public final int maxRequests;
    public final ConcurrentHashMap<String, List<Long>> timestamps;

    /**
     * Constructs a RateLimiter with the specified time window and maximum number of requests.
     *
     * @param windowMillis the time window for evicting expired timestamps (in milliseconds)
     * @param maxRequests  the maximum number of requests allowed within the time window
     */
    public RateLimiter(long windowMillis, int maxRequests) {
        this.maxRequests = maxRequests;
        this.windowMillis = windowMillis;
        this.timestamps = new ConcurrentHashMap<>();
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
        // A background task holding this limiter is scheduled every windowMillis, starting
        // immediately.
        executor.scheduleAtFixedRate(this::evictExpired, 0L, windowMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Attempts to acquire permission for the given key.
     *
     * @param key the key for which permission is being acquired
     * @return {@code true} if permission is granted, {@code false} otherwise
     */
    public final synchronized boolean tryAcquire(String key) {
        long currentTime = System.currentTimeMillis();
        // Evicting first frees slots whose timestamps are at least windowMillis old. With 2000 ms
        // and 1 request, a call 1999 ms after the last is refused and one at 2000 ms is allowed.
        evictExpired();

        List<Long> timestampsList = timestamps.get(key);
        if (timestampsList == null) {
            timestampsList = new ArrayList<>();

        }
        // A maxRequests of 0 or less refuses every call, because an empty list already meets the
        // limit.
        if (timestampsList.size() >= maxRequests) {
            return false; // Rate limit exceeded
        }

        timestampsList.add(currentTime);
        timestamps.put(key, timestampsList);
        return true;
    }

    /**
     * Evicts expired timestamps from the timestamps map.
     */
    public final synchronized void evictExpired() {
        long currentTime = System.currentTimeMillis();

        for (Map.Entry<String, List<Long>> entry : timestamps.entrySet()) {
            String key = entry.getKey();
            List<Long> timestampsList = entry.getValue();

            // Iterate through the timestamps list and evict expired timestamps
            Iterator<Long> iterator = timestampsList.iterator();
            while (iterator.hasNext()) {
                long timestamp = iterator.next();

                // Remove timestamps older than time window
                if (currentTime - timestamp >= windowMillis) {
                    iterator.remove();
                }
            }
            // Keys with no live timestamps are removed, so the map does not grow with one-off
            // keys.
            if (timestampsList.isEmpty()) {
                timestamps.remove(key);
            }
        }
    }
}
