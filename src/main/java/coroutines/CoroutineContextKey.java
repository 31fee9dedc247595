/*
 * Key for a polymorphic context element: it keeps a function that narrows an element to subtype E,
 * and the root key of its chain of base keys.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineContextKey<B extends CoroutineContext.Element, E extends B>
    implements CoroutineContext.Key<E> {

  public final CoroutineContext.Key<?> topmostKey;
  public final Function1<CoroutineContext.Element, E> safeCast;

  public CoroutineContextKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
    Intrinsics.checkNotNullParameter(baseKey, "baseKey");
    Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
    // Nested keys collapse to one root: if baseKey is itself one of these keys, its topmostKey is
    // reused, so a chain of any depth shares the same root.
    this.topmostKey = baseKey instanceof CoroutineContextKey ? ((CoroutineContextKey) baseKey).topmostKey : baseKey;
  }
}
