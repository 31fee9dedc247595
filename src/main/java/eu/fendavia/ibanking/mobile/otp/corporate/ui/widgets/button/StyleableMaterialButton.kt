/*
 * Button that reads an icon name, a style name and a translation group and key from XML
 * attributes. It then loads the icon, applies a named style and sets translated text, all through
 * the injected ResourcesProvider. Each public method stores one value and reruns only the step
 * that uses it. All three steps do nothing in edit mode, and the stored values stay on the view
 * for later calls.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import app.image.ImageSource
import com.seldedex.mbanking.resources.module.image.config.ForcedImageType
import resourcesprovider.ResourcesProvider
import app.ui.dimension.toPixels
import app.ui.style.StyleUtils
import app.ui.text.setFontStyle
import app.ui.text.setTextColor
import app.ui.text.setTextSize
import com.google.android.material.button.MaterialButton
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StyleableMaterialButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr), KoinComponent {

    private val resourcesSdk: ResourcesProvider by inject (mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private var iconName: String? = null
    private var styleName: String? = null
    private var resourceGroup: String? = null
    private var resourceKey: String? = null

    init {
        attrs?.also {
            val typedAttrs = context.obtainStyledAttributes(attrs, StyleUtils.IconStyle)

            // Each apply step runs on its own, so an exception in one is logged and later steps still run.
            try {
                iconName = typedAttrs.getString(0)
                styleName = typedAttrs.getString(3)
                resourceGroup = typedAttrs.getString(1)
                resourceKey = typedAttrs.getString(2)
                runStep { loadIcon() }
                runStep { applyStyle() }
                runStep { applyResources() }
            } catch (e: Exception) {
                Log.w("StyleableMaterialButton", "Could not read button attributes", e)
            } finally {
                typedAttrs.recycle()
            }
        }
    }

    /**
     * Runs one step and logs any Exception instead of rethrowing it. Only init uses it, so
     * exceptions from the public setters reach their callers.
     */
    private fun runStep(step: () -> Unit) {
        try {
            step()
        } catch (e: Exception) {
            Log.w("StyleableMaterialButton", "Could not apply button attribute", e)
        }
    }

    private fun applyResources() {
        // Same edit-mode guard as the other steps, so the layout preview makes no
        // ResourcesProvider lookup.
        if (!isInEditMode.not()) {
            return
        }

        // Text is replaced only when both group and key are set. For example, a group given in XML
        // without a key leaves the XML text as it is.
        resourceGroup?.also { group ->
            resourceKey?.also { key ->
                text = resourcesSdk.language.getText(group, key)
            }
        }
    }

    private fun applyStyle() {
        if (!isInEditMode.not()) {
            return
        }

        styleName?.also {
            // An unknown style name returns null and changes nothing. Otherwise each non-null
            // field is applied in turn, and a null field leaves that property as it was.
            resourcesSdk.style.findStyle(StyleableMaterialButtonViewStyle::class.java, it)?.also { style ->
                style.textColor?.also { textColor ->
                    setTextColor(textColor)
                }

                style.textSize?.also { textSize ->
                    setTextSize(textSize)
                }

                style.fontStyle?.also {
                    setFontStyle(it)
                }

                style.cornerRadius?.also {
                    this.cornerRadius = it.toPixels()
                }

                style.backgroundColor?.also {
                    // Color.parseColor throws IllegalArgumentException on an unparseable string,
                    // and fields applied before it stay applied. From init it is logged;
                    // from setStyle it reaches the caller.
                    this.setBackgroundColor(Color.parseColor(it))
                }

                style.rippleColor?.also {
                    // ColorStateList.valueOf gives the same colour for every state.
                    this.setRippleColor(ColorStateList.valueOf(Color.parseColor(it)));
                }

                style.strokeColor?.also {
                    this.setStrokeColor(ColorStateList.valueOf(Color.parseColor(it)))
                }

                style.strokeWidth?.also {
                    this.strokeWidth = it.toPixels()
                }
            }
        }
    }

    private fun loadIcon() {
        if (!isInEditMode.not()) {
            return
        }

        iconName?.also {
            // The icon is assigned inside the callback, not from a return value.
            resourcesSdk.storage.loadImageWithCallback(it, ForcedImageType.DEFAULT) { drawable ->
                icon = drawable
            }
        }
    }

    /**
     * Public setters store the value first so that a later step sees it, then call the step
     * directly rather than through runStep.
     */
    fun loadIcon(iconName: String) {
        this.iconName = iconName
        loadIcon()
    }

    /**
     * Both parts are set together, so outside edit mode the text is always looked up.
     */
    fun loadTranslation(resourceGroup: String, resourceKey: String) {
        this.resourceGroup = resourceGroup
        this.resourceKey = resourceKey
        applyResources()
    }

    fun setStyle(styleName: String) {
        this.styleName = styleName
        applyStyle()
    }

    /**
     * Does the same lookup as applyStyle without applying anything, so a caller can check a name
     * before calling setStyle.
     */
    fun styleExists(styleName: String): Boolean {
        return resourcesSdk.style.findStyle(StyleableMaterialButtonViewStyle::class.java, styleName) != null
    }
}
