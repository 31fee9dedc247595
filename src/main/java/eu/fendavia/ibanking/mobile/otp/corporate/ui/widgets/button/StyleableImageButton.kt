/*
 * Image button that takes an image name from XML attributes or from loadImage and shows the
 * drawable that the injected ImageSource passes to its callback. Loading is skipped in edit mode.
 * The latest name is kept so that applyStyle can load it again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.image.ImageSource
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import app.ui.style.StyleUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StyleableImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr), KoinComponent {

    private val imagesApi: ImageSource by inject (mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private var imageName: String? = null
    private var applyDensity = true

    init {
        attrs?.also {
            val typedAttrs = context.obtainStyledAttributes(attrs, StyleUtils.ImageStyle)

            try {
                // Index 1 of StyleUtils.ImageStyle holds the image name. When it is null, the
                // button keeps whatever drawable it already had.
                imageName = typedAttrs.getString(1)
                applyDensity = typedAttrs.getBoolean(0, true)
                applyStyle()
            } catch (e: Exception) {
                // There was an error applying the style
            } finally {
                typedAttrs.recycle()
            }
        }
    }

    private fun applyStyle() {
        // This returns early in edit mode, so the layout preview never calls ImageSource.
        if (!isInEditMode.not()) {
            return
        }

        imageName?.also {
            imagesApi.loadImageWithCallback(it, ForcedImageType.DEFAULT) { drawable ->
                setImageDrawable(drawable)
            }
        }
    }

    fun loadImage(imageName: String) {
        this.imageName = imageName;
        applyStyle()
    }
}
