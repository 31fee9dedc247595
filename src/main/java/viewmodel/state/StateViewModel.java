package viewmodel.state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Has no fields, so every instance holds the same empty state.
 */
public final class StateViewModel extends ViewModel {

    public StateViewModel() {
        // the instances are created but not kept
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>(null);
    }
}
