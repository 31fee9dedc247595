/*
 * A typed receiver that also reports a declared type.
 */
package descriptor.context;

import org.jetbrains.annotations.NotNull;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface ReceiverTypeOwner extends TypedReceiver {
    @NotNull
    SimpleType getDeclaredType();
}
