/*
 * Plain contract that extends nothing, for anything that reports a Kotlin Name.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Named {
    Name getName();
}
