package viewmodel.counter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CounterViewModel extends ViewModel {
    /**
     * Starts at 0, so observers get a value at once and never see an unset counter.
     */
    public final MutableLiveData<Integer> counter;

    public CounterViewModel() {
// create a MutableLiveData with an initial value of 0
        this.counter = new MutableLiveData<>(0);
    }

}
