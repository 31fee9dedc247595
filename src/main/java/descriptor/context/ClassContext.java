/*
 * A context tied to a class descriptor, built on ContextBase with the given receiver type. It
 * supplies no typed receiver to the base, and its toString prints the receiver type followed by
 * the descriptor.
 */
package descriptor.context;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class ClassContext extends ContextBase {

    @NotNull
    public final ClassDescriptor classDescriptor;

    /**
     * Both arguments are checked for null after the super call has already received receiverType.
     */
    public ClassContext(@NotNull ClassDescriptor classDescriptor, @NotNull SimpleType receiverType) {
        super(receiverType, null);
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        Intrinsics.checkNotNullParameter(receiverType, "receiverType");
        this.classDescriptor = classDescriptor;
    }

    @NotNull
    public String toString() {
        return getReceiverType() + ": Ctx { " + this.classDescriptor + " }";
    }
}
