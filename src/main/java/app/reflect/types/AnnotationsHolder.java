/*
 * Contract for reflection types that expose their annotations as a list.
 */
package app.reflect.types;

import java.lang.annotation.Annotation;
import java.util.List;

public interface AnnotationsHolder {
    List<Annotation> getAnnotations();
}
