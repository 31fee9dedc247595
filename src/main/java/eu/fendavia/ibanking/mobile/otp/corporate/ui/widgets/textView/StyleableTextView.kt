/*
 * A MaterialTextView that takes a style name, a text group and key, and a left icon name from its
 * XML attributes. It resolves them through the injected ResourcesProvider. Construction applies
 * the style first, then the looked-up text and the left icon. Both steps do nothing in edit mode.
 * setStyle can later switch to a different style by name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.textview.MaterialTextView
import app.ui.dimension.toPixels
import textstyle.applyFontStyle
import extensions.applyTextColor
import extensions.applyTextSize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import app.ui.style.StyleUtils

open class StyleableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr), KoinComponent {
    private val resourcesSdk: ResourcesProvider by inject()
    private var styleName: String? = null
    private var resourceGroup: String? = null
    private var resourceKey: String? = null
    private var iconNameLeft: String? = null

    init {
        // Indices 0 to 3 are read as icon name, resource group, resource key and style name. The
        // finally block recycles the array even if applying throws.
        val typedArray = context.obtainStyledAttributes(attrs, StyleUtils.LeftIconStyle)
        try {
            styleName = typedArray.getString(3)
            resourceGroup = typedArray.getString(1)
            resourceKey = typedArray.getString(2)
            iconNameLeft = typedArray.getString(0)

            applyStyle()
            applyResources()
        } finally {
            typedArray.recycle()
        }
    }

    private fun applyStyle() {
        if (isInEditMode) return
        // A missing style name, or a name the provider does not resolve, leaves the view's current
        // look unchanged.
        val styleName = styleName ?: return

        val style = resourcesSdk.style[StyleableTextViewStyle::class.java, styleName]
        if (style != null) {
            applyTextColor(this, style.textColor)
            applyTextSize(this, style.textSize)
            applyFontStyle(this, style.fontStyle)

            val paddingTop = style.paddingTop
            val paddingBottom = style.paddingBottom
            val paddingStart = style.paddingStart
            val paddingEnd = style.paddingEnd

            // -1 means "not set", which matches the style class defaults. Each side is set on its
            // own and keeps the other current paddings, so only the named sides change. The local
            // names shadow the view properties, so `this.` is needed to read the current padding.
            if (paddingTop != -1) {
                setPadding(paddingLeft, toPixels(paddingTop), paddingRight, this.paddingBottom)
            }

            if (paddingBottom != -1) {
                setPadding(paddingLeft, this.paddingTop, paddingRight, toPixels(paddingBottom))
            }

            if (paddingStart != -1) {
                setPadding(toPixels(paddingStart), this.paddingTop, paddingRight, this.paddingBottom)
            }

            if (paddingEnd != -1) {
                setPadding(paddingLeft, this.paddingTop, toPixels(paddingEnd), this.paddingBottom)
            }

            // Gravity changes only when the style names one. Any value other than "center" or
            // "bottom", for example "end", becomes START.
            style.gravity?.let {
                gravity = when (it) {
                    "center" -> Gravity.CENTER
                    "bottom" -> Gravity.BOTTOM
                    else -> Gravity.START
                }
            }
        }
    }

    private fun applyResources() {
        if (isInEditMode) return
        // The fields are mutable, so Kotlin cannot smart-cast them, hence the `!!` after the null
        // checks.
        if (resourceGroup != null && resourceKey != null) {
            val language = resourcesSdk.language
            text = language.getText(resourceGroup!!, resourceKey!!)
        }

        // The icon is loaded even when no text key is given.
        setDrawableLeft()
    }

    private fun setDrawableLeft() {
        iconNameLeft?.let { iconName ->
            resourcesSdk.storage.loadImageWithCallback(iconName, ForcedImageType.DEFAULT) {
                // The loaded image becomes the left compound drawable at its intrinsic size.
                setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
            }
        }
    }

    /**
     * Only the style is re-applied. Padding overrides build on the current padding, and the text
     * and icon stay as they were.
     */
    fun setStyle(style: String) {
        styleName = style
        applyStyle()
    }
}
