package app.image;

import android.graphics.drawable.Drawable;

import jz.i_2;
import jz.j_2;

import v3.b_2;

import kotlin.jvm.internal.Intrinsics;

public final class ContinuationCallback implements b_2 {
    public final i_2 emptyResultCont;
    public final i_2 resultCont;

    /**
     * SdkImageLoader passes the same continuation twice, so whichever callback fires first resumes
     * it.
     */
    public ContinuationCallback(
            j_2 cancellableContinuation,
            j_2 cancellableContinuation2) {
        this.emptyResultCont = cancellableContinuation;
        this.resultCont = cancellableContinuation2;
    }

    @Override
    public final void b(Drawable result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.resultCont.resumeWith(result);
    }

    @Override
    public final void c(Drawable drawable) {
        // Failure resumes with null rather than an exception, so the awaiting caller gets a null
        // drawable.
        this.emptyResultCont.resumeWith(null);
    }

    @Override
    public final void d(Drawable drawable) {
    }
}
