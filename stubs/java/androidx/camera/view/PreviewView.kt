// Stand-in for CameraX (no registry serves it): a device without a camera. Only what the QR reader calls.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Where a Preview would draw its frames; nothing is drawn without a camera. */
    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { }
}
