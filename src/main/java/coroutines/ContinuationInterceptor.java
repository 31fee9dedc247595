/*
 * Context element that can wrap a continuation and later release that wrapper. It is looked up
 * through the singleton Key.INSTANCE.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;

public interface ContinuationInterceptor
    extends CoroutineContext.Element {

  Continuation interceptContinuation(Continuation continuation);

  void releaseInterceptedContinuation(Continuation<?> continuation);

  final class Key implements CoroutineContext.Key<ContinuationInterceptor> {

    public static final Key INSTANCE = new Key();
  }
}
