/*
 * Radio button that takes its look and label from an injected ResourcesProvider. XML attributes
 * give a style name plus a text group and key, and construction resolves both once. setStyle later
 * swaps the style by name. Style and text are looked up separately, so either can be set without
 * the other, and both are skipped in the layout editor preview.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton

import android.content.Context
import android.util.AttributeSet
import com.karumi.dexter.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import app.ui.style.StyleUtils
import app.barcode.ViewFinder
import androidx.appcompat.widget.AppCompatRadioButton

open class StyleableRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =
        R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr), KoinComponent {

    private var styleName: String? = null

    private var resourceGroup: String? = null
    private var resourceKey: String? = null

    /**
     * Koin resolves this lazily on first use, so the edit-mode returns below stop it from being
     * touched in the preview.
     */
    private val resourcesSdk: ResourcesProvider by inject()

    fun setStyle(style: String) {
        styleName = style
        applyStyle()
    }

    private fun applyStyle() {
        if (isInEditMode) return
        if (styleName != null) {
            val sdkStyle = resourcesSdk.style.findStyle(StyleableRadioButtonStyle::class.java, styleName!!)

            // If no style exists under the name, the current color, size and font are left as they
            // are.
            sdkStyle?.let {
                ViewFinder.setTextColor(this, it.textColor)
                ViewFinder.setTextSize(this, it.textSize)
                ViewFinder.setFontStyle(this, it.fontStyle)
            }
        }
    }

    private fun applyResources() {
        if (isInEditMode) return

        // Both parts are needed; if either is missing, the text set in XML is kept.
        if (resourceGroup != null && resourceKey != null)
            text = resourcesSdk.language.getText(resourceGroup!!, resourceKey!!)
    }

    /**
     * Kotlin runs this after the field initializers above because it comes later in the text; if
     * it were placed earlier, their null values would overwrite what is read here.
     */
    init {
        // attribute indices: 0 = resource group, 1 = resource key, 2 = style name
        val a = context.obtainStyledAttributes(attrs, StyleUtils.ResourceKeyStyle)
        try {
            styleName = a.getString(2)

            resourceGroup = a.getString(0)
            resourceKey = a.getString(1)

            applyStyle()
            applyResources()
        } finally {
            a.recycle()
        }
    }
}
