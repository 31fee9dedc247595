/*
 * Makes sure a delegate continuation gets its result at most once, whether the result arrives
 * before or after the caller chooses to suspend. A volatile slot starts as UNDECIDED and changes
 * only by compare-and-set. If resumeWith runs first, it stores the value in the slot. If
 * getOrThrow runs first, it claims the slot as COROUTINE_SUSPENDED, and the later resume swaps
 * that for RESUMED and forwards the value to the delegate.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import reflect.CallerFrame;

public final class SafeContinuation<T> implements Continuation<T>, CallerFrame {

  private volatile Object result;
  public final Continuation<T> delegate;

  @Deprecated
  public static final AtomicReferenceFieldUpdater<SafeContinuation, Object> RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

  @Override
  public final String toString() {
    return "SafeContinuation for " + delegate;
  }

  public SafeContinuation(Continuation<? super T> delegate) {
    CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
    this.delegate = (Continuation<T>) delegate;
    result = undecided;
  }

  public final Object getOrThrow() {
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
	try {
	  Object result = this.result;
	  CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
	  if (result == undecided) {
		var updater = RESULT_UPDATER;
		boolean success = false;
		do {
		  // Losing this race means resumeWith stored a result first, so the loop ends and the
		  // stored value is read below.
		  if (updater.compareAndSet(this, undecided, suspended)) {
			success = true;
			break;
		  }
		} while (updater.get(this) == undecided);
		if (success) {
		  return suspended;
		}
		result = this.result;
	  }

	  // RESUMED means the delegate already got the value, so the caller still sees suspension.
	  if (result == CoroutineSingletons.RESUMED) {
		return suspended;
	  }

	  // A failure is stored wrapped, so its exception is thrown rather than returned.
	  if (result instanceof Result.Failure) {
		throw ((Result.Failure) result).exception;
	  }

	  return result;
	} catch (Throwable throwable) {
	  throw rethrow(throwable);
	}
  }

  /**
   * Never returns normally. The unchecked cast lets any Throwable, checked ones included, pass
   * through unwrapped, and the RuntimeException return type lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
	throw (T) throwable;
  }

  @Override
  public final CallerFrame getCallerFrame() {
    Continuation<T> delegate = this.delegate;
    if (delegate instanceof CallerFrame) {
      return (CallerFrame) delegate;
    }
    return null;
  }

  @Override
  public final CoroutineContext getContext() {
    return delegate.getContext();
  }

  @Override
  public final void resumeWith(Object result) {
    // Starts over whenever a compare-and-set loses a race, then re-reads the slot's new state.
    do {
      Object current = this.result;
      CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
      if (current == undecided) {
        var o = RESULT_UPDATER;
        do {
          if (o.compareAndSet(this, undecided, result)) {
            return;
          }
          continue;
        } while (o.get(this) == undecided);
        continue;
      }
      var suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Any state other than UNDECIDED or SUSPENDED means a result was already taken, so a second
      // resume fails.
      if (current != suspended) {
        throw new IllegalStateException("Already resumed");
      }
      var updater = RESULT_UPDATER;
      var resumed = CoroutineSingletons.RESUMED;
      boolean success = false;
      do {
        if (updater.compareAndSet(this, suspended, resumed)) {
          success = true;
          break;
        }
      } while (updater.get(this) == suspended);
      // Only the thread that wins the swap from SUSPENDED to RESUMED forwards the result, so the
      // delegate is resumed once.
      if (success) {
        delegate.resumeWith(result);
        return;
      }
    } while (true);
  }

}
