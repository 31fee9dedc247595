/*
 * Metadata contract exposing a ClassId, a reflective source element and supertypes, with complete
 * and resolve steps.
 */
package app.metadata;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ClassMetadata extends BaseMetadata {
    ClassId getFqName();
    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement getSource();
    ArrayList getSupertypes();
    void complete();
    void resolve();
}
