/*
 * Bridges a Coil image target to coroutine continuations: a finished load resumes one continuation
 * with the drawable, a failed load resumes the other with null, and the start event is ignored.
 */
package app.image;

import android.graphics.drawable.Drawable;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import coil.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class ContinuationCallback implements Target {
    public final CancellableContinuation emptyResultCont;
    public final CancellableContinuation resultCont;

    public ContinuationCallback(
            CancellableContinuationImpl cancellableContinuation,
            CancellableContinuationImpl cancellableContinuation2) {
        this.emptyResultCont = cancellableContinuation;
        this.resultCont = cancellableContinuation2;
    }

    @Override
    public final void onSuccess(Drawable result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.resultCont.resumeWith(result);
    }

    @Override
    public final void onError(Drawable drawable) {
        // Resumes with null instead of an exception, so a failed load reaches the waiting caller
        // as a missing image rather than a thrown error.
        this.emptyResultCont.resumeWith(null);
    }

    @Override
    public final void onStart(Drawable drawable) {
    }
}
