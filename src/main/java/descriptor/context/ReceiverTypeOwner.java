package descriptor.context;

import org.jetbrains.annotations.NotNull;

import yy.t_2;

/**
 * Adds a declared type, which is kept separate from the receiver type.
 */
public interface ReceiverTypeOwner extends TypedReceiver {
    @NotNull
    t_2 getDeclaredType();
}
