// Stand-in for CameraX (no registry serves it): a device without a camera. Only what the QR reader calls.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider {
    private val bound = mutableListOf<UseCase>()

    fun unbindAll() = bound.clear()

    /** There is no camera to bind to, as CameraX answers on such a device. */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?): Camera =
        throw IllegalArgumentException("No available camera can be found")

    companion object {
        /** The process's provider, ready at once. */
        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            CallbackToFutureAdapter.getFuture { it.set(ProcessCameraProvider()) }
    }

}
