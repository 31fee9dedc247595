/*
 * The base contract: anything that can report a receiver type.
 */
package descriptor.context;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface TypedReceiver {
    @NotNull
    SimpleType getReceiverType();
}
