/*
 * Metadata exposing a Visibility level plus external, open and private flags.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public interface Visible extends BaseMetadata {
    Visibility getVisibilityLevel();
    boolean isExternal();
    boolean isOpen();
    boolean isPrivate();
}
