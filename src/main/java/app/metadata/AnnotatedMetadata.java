/*
 * Metadata contract that can find one annotation by FqName, list all annotations and run a prepare
 * step.
 */
package app.metadata;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Annotation-bearing metadata.
 */
public interface AnnotatedMetadata extends BaseMetadata {
    ClassMetadata findAnnotation(FqName name);
    Collection<ClassMetadata> getAnnotations();
    void prepare();
}
