/*
 * Metadata for class-like declarations, adding functions, properties, nested classes, enum
 * entries, sealed subclasses, parameters, FqName and modifier flags, plus seal and validate steps.
 */
package app.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ClassLikeMetadata extends MetadataKind, Visible, Generic {
    Collection<ValueMetadata> getFunctions();
    Collection<ValueMetadata> getProperties();
    List getNestedClasses();
    ArrayList getEnumEntries();
    List getSealedSubclasses();
    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement getClassSource();
    List getTypeParams();
    List getValueParams();
    FqName getFqName();
    boolean isAbstract();
    boolean isFinal();
    boolean isValueClass();
    boolean isInline();
    boolean isData();
    void seal();
    void validate();
}
