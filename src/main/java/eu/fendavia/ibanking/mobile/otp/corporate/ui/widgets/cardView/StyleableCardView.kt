/*
 * Makes a Material card view take its background color, corner radius and stroke from a named
 * style that it fetches through an injected StyleApi. The style name comes from the first entry of
 * the StyleUtils.ButtonGroupStyle attributes during construction, or later from setStyle. Both
 * paths end in applyStyle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import utils.DimensionUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.style.StyleUtils
import style.StyleApi

class StyleableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr), KoinComponent {

    private val styleApi: StyleApi by inject()
    private var styleName: String? = null

    init {
        // The attribute array is recycled in finally, so it is released even when reading it or
        // applying the style throws.
        context.obtainStyledAttributes(attrs, StyleUtils.ButtonGroupStyle).apply {
            try {
                styleName = getString(0)
                applyStyle()
            } catch (e: Exception) {
                TODO("StyleableMaterialCardView $e Log not implemented!")
            } finally {
                recycle()
            }
        }
    }

    private fun applyStyle() {
        // Nothing is applied in the layout editor preview, or when no name is set, so the card
        // keeps its MaterialCardView defaults.
        if (isInEditMode || styleName == null) return
        // If no style is found under the name, the view is left unchanged.
        styleApi.getStyle(StyleableCardViewStyle::class.java, styleName!!)?.let { style ->
            runCatching {
                setCardBackgroundColor(Color.parseColor(style.cardBackgroundColor))
            }
            runCatching {
                val radius = style.cardCornerRadius?.let { DimensionUtils.toPixels(it).toFloat() }
                // A null radius throws at the !! inside runCatching, so the current radius stays.
                setRadius(radius!!)
            }
            // The stroke properties are applied only when present, and they are not wrapped in
            // runCatching, so a parse failure here reaches the caller.
            style.strokeColor?.let {
                setStrokeColor(Color.parseColor(it))
            }
            style.strokeWidth?.let {
                strokeWidth = DimensionUtils.toPixels(it)
            }
        }
    }

    /**
     * Properties that are null in the new style keep the values an earlier style set.
     */
    fun setStyle(styleName: String) {
        this.styleName = styleName
        applyStyle()
    }
}
