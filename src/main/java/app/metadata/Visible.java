package app.metadata;

import modifiers.Visibility;

/**
 * Visibility level plus external, open and private flags.
 */
public interface Visible extends BaseMetadata {
    Visibility getVisibilityLevel();
    boolean isExternal();
    boolean isOpen();
    boolean isPrivate();
}
