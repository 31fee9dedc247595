/*
 * Counts down the session length for MainActivity, logging each one-second tick. When the
 * countdown ends, it schedules the session-expired message on the activity's lifecycle scope.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui;

import android.os.CountDownTimer;

import androidx.lifecycle.LifecycleOwnerKt;

import timber.log.Timber;

public final class SessionTimer extends CountDownTimer {
    public final MainActivity activity;

    public SessionTimer(MainActivity mainActivity, long currentTimeMillis) {
        // The first argument is the total countdown length in milliseconds, with a tick every 1000
        // ms, so 60000 gives about 60 ticks before onFinish.
        super(currentTimeMillis, 1000L);
        this.activity = mainActivity;
    }

    @Override
    public void onFinish() {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.initialLayoutIndex;
        Timber.Forest.d("SESSION_TIMER FINISH");
        MainActivity mainActivity2 = this.activity;
        // launchWhenStarted holds the block until the activity is at least STARTED, so an expiry
        // while in the background is shown when the activity is started again.
        LifecycleOwnerKt.getLifecycleScope(mainActivity2).launchWhenStarted(new MainActivity$showSessionExpiredMessage$1(mainActivity2, null));
    }

    @Override
    public void onTick(long j) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.initialLayoutIndex;
        Timber.Forest.d("SESSION_TIMER TICK");
    }
}
