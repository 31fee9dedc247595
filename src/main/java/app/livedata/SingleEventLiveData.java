/*
 * MutableLiveData that raises a pending flag on each setValue and wraps every observer in an
 * ObserverDispatcher, which receives this instance and the original observer.
 */
package app.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import callbacks.ObserverDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    public static final int INITIAL_VALUE = 0;
    /**
     * Starts false; reachable by each ObserverDispatcher through the this reference passed to it.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        super.observe(owner, new ObserverDispatcher(5, this, observer));
    }

    @Override
    public final void setValue(T value) {
        // Set before super.setValue, because setValue notifies observers synchronously and they
        // must already see the flag raised.
        pending.set(true);
        super.setValue(value);
    }
}
