/*
 * A ConstraintLayout that sets its own background colour from a named style, which it fetches
 * through an injected StyleApi. The name comes from the first attribute of StyleUtils.SimpleStyle
 * during construction, or later from setStyle. Both paths store the name and then call applyStyle.
 * applyStyle looks up a StyleableConstraintLayoutStyle and parses its backgroundColor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.style.StyleUtils
import style.StyleApi

class StyleableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    KoinComponent {

    /**
     * Koin resolves this lazily on first access, and the first access normally happens inside
     * applyStyle during init.
     */
    private val styleApi: StyleApi by inject()

    private var styleName: String? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleUtils.SimpleStyle)
        try {
            // First attribute of the styleable holds the style name
            styleName = typedArray.getString(0)
            applyStyle()
        } catch (e: Exception) {
            TODO("StyleableConstraintLayout $e Log not implemented!")
        } finally {
            // Recycling in finally releases the typed array whether or not styling throws.
            typedArray.recycle()
        }
    }

    private fun applyStyle() {
        // The local copy lets the null check smart-cast the mutable property.
        val styleName = styleName
        // The layout editor preview and an absent name both leave the background untouched.
        if (isInEditMode || styleName == null) return
        val style = styleApi.getStyle(
            StyleableConstraintLayoutStyle::class.java,
            styleName
        )
        // If no style matches the name, the current background stays as it is.
        style?.let {
            // Invalid colour values are ignored
            runCatching {
                setBackground(ColorDrawable(Color.parseColor(it.backgroundColor)))
            }
        }
    }

    /**
     * Storing the name and reapplying at once lets callers restyle the layout after inflation.
     */
    fun setStyle(styleName: String) {
        this.styleName = styleName
        applyStyle()
    }


}
