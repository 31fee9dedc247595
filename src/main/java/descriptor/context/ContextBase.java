package descriptor.context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

/**
 * A receiver value of a given type, with the receiver it was made from (itself when none).
 */
public abstract class ContextBase implements TypedReceiver {
    @NotNull
    public final SimpleType receiverType;
    @NotNull
    public final TypedReceiver original;

    public ContextBase(@NotNull SimpleType receiverType, @Nullable TypedReceiver original) {
        Intrinsics.checkNotNullParameter(receiverType, "receiverType");
        this.receiverType = receiverType;
        this.original = original != null ? original : this;
    }

    @Override
    @NotNull
    public SimpleType getReceiverType() {
        return this.receiverType;
    }
}
