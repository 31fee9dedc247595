package app.viewmodel;

import androidx.lifecycle.ViewModel;

import navigation.FragmentNavigation;

import com.seldedex.holos.data.common.DataResource;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableSharedFlow;

import operators.OperatorFlow;

import actions.NavigationActions;

import parcel.ParcelWriter;

import app.core2.OperationResult;
import app.core2.SingleEventLiveData;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

public class ResourceViewModel<T> extends ViewModel {
    public final OperatorFlow eventFlow;
    public Job job;
    public final SingleEventLiveData<OperationResult<T>> liveData;

    public ResourceViewModel() {
        MutableSharedFlow flowEvent = FragmentNavigation.createSharedFlow(0, null, 7);
        this.eventFlow = new OperatorFlow<>(flowEvent, null);
        this.liveData = new SingleEventLiveData<>();
    }

    /**
     * Null data is dropped, so observers receive nothing instead of an empty result.
     */
    public final void postData(T data) {
        if (data != null) {
            NavigationActions.postValueTo(data, this.liveData);
        }
    }

    public final void postError(NetworkError error) {
        if (error != null) {
            ParcelWriter.postErrorTo(error, this.liveData);
        }
    }

    /**
     * A success with null data posts nothing, and so does a failure with a null error.
     */
    public final void postResource(DataResource<? extends T> dataResource) {
        Intrinsics.checkNotNullParameter(dataResource, "dataResource");
        if (dataResource.isSuccess()) {
            T object = dataResource.data;
            postData(object);
            return;
        }
        NetworkError error = dataResource.error;
        postError(error);
    }

    /**
     * Posts the shared Loading singleton, not a fresh object.
     */
    public final void postLoading() {
        this.liveData.postValue(OperationResult.Loading.INSTANCE);
    }
}
