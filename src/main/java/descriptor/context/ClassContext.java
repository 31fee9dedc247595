package descriptor.context;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import yy.t_2;

public final class ClassContext extends ContextBase {

    @NotNull
    public final lx.c classDescriptor;

    /**
     * A class context never carries a typed receiver. Only the receiver type is passed to
     * ContextBase.
     */
    public ClassContext(@NotNull lx.c classDescriptor, @NotNull t_2 receiverType) {
        super(receiverType, null);
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        Intrinsics.checkNotNullParameter(receiverType, "receiverType");
        this.classDescriptor = classDescriptor;
    }

    @NotNull
    public String toString() {
        // Prints the receiver type first, then the descriptor.
        return getReceiverType() + ": Ctx { " + this.classDescriptor + " }";
    }
}
