/*
 * A named element that also exposes a ClassId and a simple Name.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Located extends Named {
    ClassId getClassId();
    Name getSimpleName();
}
