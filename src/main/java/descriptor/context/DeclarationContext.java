/*
 * A context for any declaration descriptor, handing the receiver type and an optional typed
 * receiver to ContextBase. Its toString prints only the declaration, not the receiver type.
 */
package descriptor.context;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import app.barcode.ViewInflater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class DeclarationContext extends ContextBase {

    @NotNull
    public final DeclarationDescriptor declarationDescriptor;

    /**
     * typedReceiver may be null, and only the two non-null parameters are checked.
     */
    public DeclarationContext(@NotNull DeclarationDescriptor declarationDescriptor, @NotNull SimpleType receiverType, @Nullable TypedReceiver typedReceiver) {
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
