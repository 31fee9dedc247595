/*
 * Converts DataResource results into OperationResult values on a single-event LiveData, and
 * separately carries navigation events through a shared flow exposed as LiveData. postResource
 * sends success to postData and anything else to postError, and postLoading marks a request as
 * under way.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.seldedex.holos.data.common.DataResource;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import livedata.PostSuccessKt;

import parcel.ParcelWriter;

import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

public class ResourceViewModel<T> extends ViewModel {
    public final LiveData eventFlow;
    public Job job;
    public final SingleEventLiveData<OperationResult<T>> liveData;

    public final MutableSharedFlow navigationEvents;

    public ResourceViewModel() {
        // Zero replay and zero buffer with SUSPEND: an emit waits until every current subscriber
        // has taken the event, and an event emitted with no subscriber is dropped.
        MutableSharedFlow flowEvent = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.navigationEvents = flowEvent;
        // asLiveData collects the flow only while the LiveData is observed, so with zero replay an
        // event emitted when nothing collects is never seen.
        this.eventFlow = FlowLiveDataConversions.asLiveData(flowEvent);
        this.liveData = new SingleEventLiveData<>();
    }

    public final void postData(T data) {
        // Null data is skipped, so a successful resource with no data posts nothing.
        if (data != null) {
            PostSuccessKt.postSuccess(data, this.liveData);
        }
    }

    public final void postError(NetworkError error) {
        // A null error is skipped, so a failed resource without an error leaves the state
        // unchanged.
        if (error != null) {
            ParcelWriter.postErrorTo(error, this.liveData);
        }
    }

    public final void postResource(DataResource<? extends T> dataResource) {
        Intrinsics.checkNotNullParameter(dataResource, "dataResource");
        if (dataResource.isSuccess()) {
            T object = dataResource.getData();
            postData(object);
            return;
        }
        NetworkError error = dataResource.getError();
        postError(error);
    }

    public final void postLoading() {
        // postValue hands the value to the main thread, so this may be called from a background
        // thread.
        this.liveData.postValue(OperationResult.Loading.INSTANCE);
    }

    /** The results posted above, for the screen to observe. */
    public final SingleEventLiveData<OperationResult<T>> getState() {
        return this.liveData;
    }

    /**
     * Stops the running request and marks the last result as delivered, so that it is not handed
     * again to an observer registered later.
     */
    public final void resetState() {
        // job is null when no request was stored; cancel(null) cancels it without a specific
        // cause.
        if (this.job != null) {
            this.job.cancel(null);
        }
        this.liveData.pending.set(false);
    }

    /** The events emitted into navigationEvents, for the screen to observe. */
    public final LiveData getEvents() {
        return this.eventFlow;
    }
}
