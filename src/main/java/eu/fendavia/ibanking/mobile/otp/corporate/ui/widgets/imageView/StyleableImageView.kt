/*
 * Reads an image name and styling values from XML attributes and loads that named image through
 * the injected ImageSource, showing the drawable it passes back to the callback. loadImage changes
 * the name and reloads in the same way. setVectorImageWithColor skips the loader and shows a local
 * drawable tinted from the theme.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import app.image.ImageSource
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StyleableImageView : AppCompatImageView, KoinComponent {

    private val imagesApi: ImageSource by inject()
    private var imageName: String? = null
    private var corners: Float = 0.0f
    private var transformation: String? = null
    private var applyDensity: Boolean = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapedImageStyle)
            try {
                // Indices are positions within R.styleable.ShapedImageStyle, not attribute ids.
                imageName = typedArray.getString(2)
                transformation = typedArray.getString(3)
                // getDimension returns pixels already scaled for the screen density, falling back
                // to 0 when the attribute is absent.
                corners = typedArray.getDimension(1, 0.0f)
                applyDensity =
                    typedArray.getBoolean(0, true)
                // Runs only after every attribute has been read; if any read throws, no image is
                // requested.
                applyStyle()
            } catch (e: Exception) {
                // Invalid attributes leave the defaults in place
            } finally {
                typedArray.recycle()
            }
        }
    }


    private fun applyStyle() {
        // In the layout editor preview nothing is loaded, so imagesApi is never touched there.
        if (isInEditMode) return
        imageName?.let {
            imagesApi.loadImageWithCallback(it, ForcedImageType.DEFAULT) { drawable ->
                setImageDrawable(drawable)
            }
        }
    }

    fun loadImage(imageName: String) {
        this.imageName = imageName
        applyStyle()
    }

    /**
     * Shows the drawable tinted with the theme's [colorAttr] colour, as drawn when [asDrawn] is
     * true, else turned half round (an arrow down then points up).
     */
    fun setVectorImageWithColor(@DrawableRes drawableRes: Int, @AttrRes colorAttr: Int, asDrawn: Boolean) {
        setImageDrawable(AppCompatResources.getDrawable(context, drawableRes))
        val color = TypedValue()
        // If the theme does not define colorAttr, no new filter is set and any earlier colour
        // filter stays.
        if (context.theme.resolveAttribute(colorAttr, color, true)) setColorFilter(color.data)
        // Rotation is set on every call, so reusing the view with asDrawn true undoes an earlier
        // 180° turn.
        rotation = if (asDrawn) 0f else 180f
    }
}
