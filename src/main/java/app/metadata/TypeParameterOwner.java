/*
 * Generic container metadata exposing bounds as value parameters, an upper KotlinType bound and a
 * reified flag.
 */
package app.metadata;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypeParameterOwner extends Container, Generic {
    List<ValueParameter> getBounds();
    KotlinType getUpperBound();
    boolean isReified();
}
