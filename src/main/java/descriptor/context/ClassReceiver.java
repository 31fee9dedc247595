/*
 * Wraps a class descriptor as a receiver whose type is the descriptor's default type. Equality and
 * hashing depend only on the descriptor, so two receivers built from equal descriptors are
 * interchangeable as map keys.
 */
package descriptor.context;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import app.barcode.ViewInflater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class ClassReceiver implements TypedReceiver, ClassifierOwner {

    @NotNull
    public final ClassDescriptor descriptor;

    /**
     * Set to the same descriptor as the descriptor field by the only constructor.
     */
    @NotNull
    public final ClassDescriptor originalDescriptor;

    public ClassReceiver(@NotNull ClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        this.descriptor = classDescriptor;
        this.originalDescriptor = classDescriptor;
    }

    /**
     * Any non-ClassReceiver, including null, is compared as a null descriptor, which never equals
     * the non-null field, so the result is false.
     */
    public boolean equals(@Nullable Object obj) {
        ClassDescriptor thisDescriptor = this.descriptor;
        ClassReceiver classReceiver = obj instanceof ClassReceiver ? (ClassReceiver) obj : null;
        return Intrinsics.areEqual(thisDescriptor, classReceiver != null ? classReceiver.descriptor : null);
    }

    @Override // descriptor.context.ClassifierOwner
    @NotNull
    public ClassDescriptor getClassDescriptor() {
        return this.descriptor;
    }

    @Override // descriptor.context.TypedReceiver
    @NotNull
    public SimpleType getReceiverType() {
        // Derived on each call from the descriptor rather than stored.
        return this.descriptor.getDefaultType();
    }

    /**
     * Uses the same field as equals, keeping the hashCode contract.
     */
    public int hashCode() {
        return this.descriptor.hashCode();
    }

    @NotNull
    public String toString() {
        return ViewInflater.newBuilder("Class{").append(this.descriptor.getDefaultType()).append('}').toString();
    }
}
