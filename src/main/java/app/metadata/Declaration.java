/*
 * A named element that also exposes its Descriptor.
 */
package app.metadata;

import typesystem.Descriptor;

public interface Declaration extends Named {
    Descriptor getDescriptor();
}
