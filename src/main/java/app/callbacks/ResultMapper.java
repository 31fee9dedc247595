/*
 * Maps a capture result to the pipeline's next step. When flash is required for the stored flash
 * mode, the pipeline timeout is first switched to FLASH_TIMEOUT; the result then goes to
 * subTask.process, whose value is returned unchanged.
 */
package app.callbacks;

import android.hardware.camera2.TotalCaptureResult;

public final class ResultMapper implements z.a_2 {
    public final FragmentCategoriesFilterDialogBinding.Pipeline pipeline;
    public final int flashMode;

    public ResultMapper(FragmentCategoriesFilterDialogBinding.Pipeline cVar, int i) {
        this.pipeline = cVar;
        this.flashMode = i;
    }

    @Override
    public final c9.a_2 apply(Object obj) {
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        this.pipeline.getClass();
        if (FragmentCategoriesFilterDialogBinding.isFlashRequired(this.flashMode, totalCaptureResult)) {
            this.pipeline.timeout = FragmentCategoriesFilterDialogBinding.Pipeline.FLASH_TIMEOUT;
        }
        return this.pipeline.subTask.process(totalCaptureResult);
    }
}
