package descriptor.context;

import app.barcode.ViewInflater;

import org.jetbrains.annotations.NotNull;

import yy.t_2;

public final class TransientContext extends ContextBase {
    /**
     * Holds only a receiver type. A typed receiver is never attached.
     */
    public TransientContext(@NotNull t_2 receiverType) {
        super(receiverType, null);
    }

    @NotNull
    public String toString() {
        return ViewInflater.newBuilder("{Transient} : ").append(getReceiverType()).toString();
    }
}
