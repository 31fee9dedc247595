/*
 * Bridges a Play services Task to a suspended coroutine. Registered as the task's completion
 * listener, it ends the held continuation with the task's result or failure, or cancels it.
 */
package tasks;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

import model.ResultItem;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ContinuationTaskListener<TResult> implements OnCompleteListener<TResult> {
    public final CancellableContinuation<List<? extends ResultItem>> continuation;

    public ContinuationTaskListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task<TResult> it) {
        // Resumes the waiting coroutine with the task's result, its failure, or cancels it.
        if (it.isCanceled()) {
            ((CancellableContinuation) this.continuation).cancel(null);
            return;
        }
        // Failure is checked before the result is read, since getResult on a failed task throws
        // instead of returning.
        Exception e = it.getException();
        if (e != null) {
            ((CancellableContinuation) this.continuation).resumeWith(kotlin.ResultKt.createFailure(e));
            return;
        }
        ((CancellableContinuation) this.continuation).resume(it.getResult(), (kotlin.jvm.functions.Function1) null);
    }
}
