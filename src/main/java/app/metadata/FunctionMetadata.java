package app.metadata;

import typesystem.KotlinType;

/**
 * Function metadata: the return type plus whether the function suspends.
 */
public interface FunctionMetadata extends TypeInfo {
    KotlinType getReturnType();

    boolean isSuspend();
}
