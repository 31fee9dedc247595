/*
 * A context that holds only a receiver type, with no descriptor and no typed receiver.
 */
package descriptor.context;

import app.barcode.ViewInflater;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class TransientContext extends ContextBase {
    public TransientContext(@NotNull SimpleType receiverType) {
        super(receiverType, null);
    }

    @NotNull
    public String toString() {
        return ViewInflater.newBuilder("{Transient} : ").append(getReceiverType()).toString();
    }
}
