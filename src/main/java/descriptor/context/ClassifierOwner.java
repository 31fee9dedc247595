/*
 * Marks a typed receiver that can also expose the class descriptor behind it.
 */
package descriptor.context;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import org.jetbrains.annotations.NotNull;

public interface ClassifierOwner extends TypedReceiver {
    @NotNull
    ClassDescriptor getClassDescriptor();
}
