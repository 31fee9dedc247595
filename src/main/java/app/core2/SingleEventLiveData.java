package app.core2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import callbacks.IndexedObserver;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

/**
 * A wrapper to LiveData, allowing single event observation.
 *
 * It is useful when only one observer should be notified about
 * some update, rather than all observers at the same time.
 */
public final class SingleEventLiveData<T> extends MutableLiveData<T> {

    public static final int observerCount = 0;

    public final AtomicBoolean pending;

    public SingleEventLiveData() {
        this.pending = new AtomicBoolean(false);
    }

    @Override
    public final void e(LifecycleOwner owner, Observer<? super T> observer) {

        Intrinsics.checkNotNullParameter(owner, "owner");

        // When c_3 is positive only a warning is logged; the extra observer is still registered.
        if (c_3 > 0) {
            Timber.w("Multiple observers registered but only one will be notified of changes.", new Object[0]);
        }
        // The given observer is wrapped together with this instance rather than registered
        // directly.
        super.e(owner, new IndexedObserver(6, this, observer));
    }

    @Override
    public final void j(T value) {
        // pending is raised before super.j, so it is already set when observers are reached.
        this.pending.set(true);
        super.j(value);
    }
}
