package descriptor.context;

import org.jetbrains.annotations.NotNull;

/**
 * A receiver that can also name the class descriptor it belongs to.
 */
public interface ClassifierOwner extends TypedReceiver {
    @NotNull
    lx.c getClassDescriptor();
}
