/*
 * Annotated metadata whose accessors return EmptyList for annotations and for constructors, plus
 * an FqName; getConstructorsFor takes a Function1.
 */
package app.metadata;

import kotlin.collections.EmptyList;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.jvm.functions.Function1;

public interface EmptyContainer extends AnnotatedMetadata, BaseMetadata {
    EmptyList getEmptyAnnotations();
    FqName getFqNameOf();
    EmptyList getConstructorsFor(Function1 action);
}
