/*
 * A named element that also exposes its members as an untyped ArrayList.
 */
package app.metadata;

import java.util.ArrayList;

public interface NamedContainer extends Named {
    ArrayList getMembers();
}
