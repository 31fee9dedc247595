package callbacks;

import androidx.lifecycle.Observer;

import app.livedata.SingleEventLiveData;

/**
 * The observer that SingleEventLiveData registers in place of the given one: passes a value on only
 * while the live data's pending flag is raised, clearing it, so one observer receives each value.
 */
public final class ObserverDispatcher<T> implements Observer<T> {
    private final SingleEventLiveData<T> liveData;
    private final Observer<? super T> observer;

    public ObserverDispatcher(int kind, SingleEventLiveData<T> liveData, Observer<? super T> observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public void onChanged(T value) {
        if (liveData.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
