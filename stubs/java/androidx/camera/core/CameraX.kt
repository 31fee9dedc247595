// Stand-in for CameraX (no registry serves it): a device without a camera. Only what the QR reader calls.
package androidx.camera.core

import android.media.Image
import java.util.concurrent.Executor

interface CameraInfo {
    fun hasFlashUnit(): Boolean
}

interface CameraControl {
    fun enableTorch(torch: Boolean)
}

interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}

class CameraSelector private constructor(val lensFacing: Int?) {
    class Builder {
        private var lensFacing: Int? = null
        fun requireLensFacing(lensFacing: Int): Builder = apply { this.lensFacing = lensFacing }
        fun build(): CameraSelector = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}

abstract class UseCase {
    /**
     * A rotation that is never set stays 0 here, unlike CameraX, where it defaults to the default
     * display's rotation when the use case is built.
     */
    var targetRotation: Int = 0
}

/** The still-capture use case; a device without a camera takes no pictures. */
class ImageCapture private constructor() : UseCase()

class Preview private constructor(rotation: Int) : UseCase() {
    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: Any)
    }

    var surfaceProvider: SurfaceProvider? = null
        private set

    init { targetRotation = rotation }

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        private var rotation = 0
        fun setTargetRotation(rotation: Int): Builder = apply { this.rotation = rotation }
        fun build(): Preview = Preview(rotation)
    }
}

interface ImageInfo {
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
}

class ImageAnalysis private constructor(rotation: Int, val backpressureStrategy: Int) : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    var analyzer: Analyzer? = null
        private set
    var executor: Executor? = null
        private set

    init { targetRotation = rotation }

    /** Frames would go to [analyzer] on [executor]; a device without a camera sends none. */
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    class Builder {
        private var rotation = 0
        private var strategy = STRATEGY_KEEP_ONLY_LATEST
        fun setTargetRotation(rotation: Int): Builder = apply { this.rotation = rotation }
        fun setBackpressureStrategy(strategy: Int): Builder = apply { this.strategy = strategy }
        fun build(): ImageAnalysis = ImageAnalysis(rotation, strategy)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val STRATEGY_BLOCK_PRODUCER = 1
    }
}
