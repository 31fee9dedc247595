package descriptor.context;

import app.barcode.ViewInflater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import yy.t_2;

public final class ClassReceiver implements TypedReceiver, ClassifierOwner {

    @NotNull
    public final lx.c descriptor;

    @NotNull
    public final lx.c originalDescriptor;

    /**
     * Both fields are set from the same argument, so originalDescriptor is always the same object
     * as descriptor.
     */
    public ClassReceiver(@NotNull ox.b_2 classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        this.descriptor = classDescriptor;
        this.originalDescriptor = classDescriptor;
    }

    /**
     * Equality and hashCode use only descriptor. Any non-ClassReceiver compares as null and is
     * therefore unequal, because descriptor is non-null.
     */
    public boolean equals(@Nullable Object obj) {
        lx.c thisDescriptor = this.descriptor;
        ClassReceiver classReceiver = obj instanceof ClassReceiver ? (ClassReceiver) obj : null;
        return Intrinsics.areEqual(thisDescriptor, classReceiver != null ? classReceiver.descriptor : null);
    }

    @Override // descriptor.context.ClassifierOwner
    @NotNull
    public lx.c getClassDescriptor() {
        return this.descriptor;
    }

    /**
     * Derived from the descriptor on every call rather than stored.
     */
    @Override // descriptor.context.TypedReceiver
    @NotNull
    public t_2 getReceiverType() {
        return this.descriptor.v();
    }

    public int hashCode() {
        return this.descriptor.hashCode();
    }

    @NotNull
    public String toString() {
        return ViewInflater.newBuilder("Class{").append(this.descriptor.v()).append('}').toString();
    }
}
