/*
 * Wraps one value as a flow-collector block: invoke emits that value to the given collector once,
 * then returns the suspension marker if emit suspended, or Unit once it completed.
 */
package app.delegate;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class SuspendValue implements Function2<FlowCollector, Continuation, Object> {
    public Object value;

    public SuspendValue() {
    }

    public SuspendValue(Object value) {
        this.value = value;
    }

    @Override
    public Object invoke(FlowCollector flowCollector, Continuation continuation) {
        Object objEmit = flowCollector.emit(this.value, continuation);
        // The suspension marker is passed straight back so the caller suspends too; it is not
        // replaced by Unit.
        if (objEmit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objEmit;
        }

        return Unit.INSTANCE;
    }
}
