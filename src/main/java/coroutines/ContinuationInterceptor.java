package coroutines;

import intercept.InterceptedContinuation;

import kotlin.coroutines.CoroutineContext;

public interface ContinuationInterceptor
    extends CoroutineContext.Element {

  InterceptedContinuation interceptContinuation(Continuation continuation);

  void releaseInterceptedContinuation(Continuation<?> continuation);

  final class Key implements CoroutineContext.Key<ContinuationInterceptor> {

    /**
     * Single shared key, used to look the interceptor up in a context.
     */
    public static final Key INSTANCE = new Key();
  }
}
