/*
 * Type info for a value: its kind, annotation list, string default value and visibility, and a
 * vararg flag.
 */
package app.metadata;

import java.util.ArrayList;

public interface ValueMetadata extends TypeInfo {
    MetadataKind getKind();
    ArrayList getAnnotationList();
    String getDefaultValue();
    String getVisibility();
    boolean isVararg();
}
