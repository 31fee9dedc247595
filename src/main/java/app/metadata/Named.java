package app.metadata;

import names.Name;

/**
 * Root contract for anything that exposes a Name.
 */
public interface Named {
    Name getName();
}
