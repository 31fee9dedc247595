/*
 * Callback contract for coroutines: exposes the coroutine context and takes one resume result.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {

  CoroutineContext getContext();

  void resumeWith(Object result);
}
