package app.metadata;

import names.ClassId;
import names.Name;

/**
 * A named element that also reports its class id and simple name.
 */
public interface Located extends Named {
    ClassId getClassId();
    Name getSimpleName();
}
