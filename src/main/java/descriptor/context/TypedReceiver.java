package descriptor.context;

import org.jetbrains.annotations.NotNull;

import yy.t_2;

/**
 * Anything that can report the type it is used with as a receiver.
 */
public interface TypedReceiver {
    @NotNull
    t_2 getReceiverType();
}
