package descriptor.context;

import app.barcode.ViewInflater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import yy.t_2;

public final class DeclarationContext extends ContextBase {

    @NotNull
    public final kotlin.reflect.jvm.internal.impl.descriptors.a_2 declarationDescriptor;

    /**
     * typedReceiver may be null. The super call runs before the null checks, so a null
     * receiverType reaches ContextBase before it is rejected.
     */
    public DeclarationContext(@NotNull kotlin.reflect.jvm.internal.impl.descriptors.a_2 declarationDescriptor, @NotNull t_2 receiverType, @Nullable TypedReceiver typedReceiver) {
        super(receiverType, typedReceiver);
        Intrinsics.checkNotNullParameter(declarationDescriptor, "declarationDescriptor");
        Intrinsics.checkNotNullParameter(receiverType, "receiverType");
        this.declarationDescriptor = declarationDescriptor;
    }

    @NotNull
    public String toString() {
        return ViewInflater.newBuilder("Cxt { ").append(this.declarationDescriptor).append(" }").toString();
    }
}
