/*
 * Base for a context element that is also a context holding only itself. get and minusKey defer to
 * the library's default element behaviour for this key. fold calls the operation once, with this
 * element. plus merges another context through the library's default context addition.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineContextElement
    implements CoroutineContext.Element {

  public final CoroutineContext.Key<?> key;

  public CoroutineContextElement(CoroutineContext.Key<?> key) {
    super();
    this.key = key;
  }

  @Override
  public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
    return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
  }

  @Override
  public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
    return CoroutineContext.Element.DefaultImpls.get(this, key);
  }

  @Override
  public final CoroutineContext.Key<?> getKey() {
    return key;
  }

  @Override
  public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
    // Fails at once on a null operation, before anything is invoked.
    Intrinsics.checkNotNullParameter(operation, "operation");
    return operation.invoke(initial, this);
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    Intrinsics.checkNotNullParameter(context, "context");
    return CoroutineContext.DefaultImpls.plus(this, context);
  }
}
