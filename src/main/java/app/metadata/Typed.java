/*
 * A named element that also exposes its KotlinType.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface Typed extends Named {
    KotlinType getType();
}
