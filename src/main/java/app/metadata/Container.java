/*
 * Annotated, visible, nameable metadata that also exposes a reflective element for its
 * annotations.
 */
package app.metadata;

public interface Container extends AnnotatedMetadata, Visible, Nameable {
    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement getAnnotationsSource();
}
