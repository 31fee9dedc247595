/*
 * Base view model tied to the Application that owns one SingleEventLiveData of OperationResult
 * values for results of type T, created once in the constructor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import kotlin.jvm.internal.Intrinsics;

public class AppViewModel<T> extends AndroidViewModel {
    public final SingleEventLiveData<OperationResult<T>> resultLiveData;

    public AppViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.resultLiveData = new SingleEventLiveData<>();
    }
}
