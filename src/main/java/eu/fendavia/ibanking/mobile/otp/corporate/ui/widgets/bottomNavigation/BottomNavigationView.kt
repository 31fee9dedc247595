/*
 * Material bottom navigation bar that styles itself from a named style. During inflation the init
 * block reads a style name from the XML attributes. applyStyle then looks that name up through the
 * injected ResourcesProvider and passes its fields to the apply* setters. Each setter parses color
 * strings, builds a ColorStateList or drawable and assigns the Material property inside
 * runCatching, so a bad color string goes to handleError instead of stopping the rest of the
 * style. The setters can also be called directly later, and each call overrides the earlier value
 * of its property.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.bottomNavigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.core.graphics.ColorUtils
import extensions.handleError
import extensions.toColorWithAlpha
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import com.google.android.material.bottomnavigation.BottomNavigationView as MaterialBottomNavigationView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import kotlin.math.roundToInt

class BottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialBottomNavigationView(
    context,
    attrs,
    defStyleAttr
), KoinComponent {

    /**
     * Koin resolves this lazily on first access, which happens inside applyStyle during init, so
     * Koin must already be started when the view is inflated outside edit mode.
     */
    private val resourcesSdk: ResourcesProvider by inject()

    init {
        // Index 2 of R.styleable.ItemHorizontalStyle holds the style name; if it is absent,
        // getString returns null and no style is applied.
        context.obtainStyledAttributes(attrs, R.styleable.ItemHorizontalStyle).let {
            try {
                it.getString(2)?.let { styleName ->
                    applyStyle(styleName)
                }
            } catch (e: Exception) {
                TODO("BottomNavigationView $e Log not implemented!")
            } finally {
                it.recycle()
            }
        }
    }

    /**
     * Selected icons keep their parsed alpha, while unselected ones get 60% of it. For example,
     * "#FF3366CC" and "#3366CC" both parse to alpha 255, so the unselected alpha is round(255 ×
     * 0.6) = 153.
     */
    fun applyItemIconTintList(selectedColor: String, unselectedColor: String) {
        kotlin.runCatching {
            // A ColorStateList uses the first state set that the view's state contains.
            // state_checked must therefore precede the empty set, which matches every state.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            val colors = intArrayOf(
                Color.parseColor(selectedColor).let {
                    ColorUtils.setAlphaComponent(it, (Color.alpha(it) * 1f).roundToInt())
                },
                Color.parseColor(unselectedColor).let {
                    ColorUtils.setAlphaComponent(it, (Color.alpha(it) * 0.6f).roundToInt())
                }
            )
            itemIconTintList = ColorStateList(states, colors)
        }.onFailure { it.handleError() }
    }

    /**
     * Uses the same checked/default pairing and 60% unselected alpha as the icon tint, but applies
     * it to the label text color.
     */
    fun applyItemTextColor(selectedColor: String, unselectedColor: String) {
        kotlin.runCatching {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            val colors = intArrayOf(
                Color.parseColor(selectedColor).let {
                    ColorUtils.setAlphaComponent(it, (Color.alpha(it) * 1f).roundToInt())
                },
                Color.parseColor(unselectedColor).let {
                    ColorUtils.setAlphaComponent(it, (Color.alpha(it) * 0.6f).roundToInt())
                }
            )
            itemTextColor = ColorStateList(states, colors)
        }.onFailure { it.handleError() }
    }

    /**
     * Besides setting a solid background, this resets the text appearance to 11sp active and 10sp
     * inactive. Inside applyStyle the later applyTextAppearance call replaces these with the
     * style's own sizes.
     */
    fun applyBackground(backgroundColor: String) {
        kotlin.runCatching {
            background = ColorDrawable(Color.parseColor(backgroundColor))
            applyTextAppearance(11, 10)
        }.onFailure { it.handleError() }
    }

    fun applyItemRippleColor(selectedColor: String, unselectedColor: String) {
        kotlin.runCatching {
            // Order matters because the first matching set wins. Each selected combination is
            // listed before its plain counterpart, and the empty set comes last as the fallback.
            // Each set pairs with the color at the same index below; for example, pressed plus
            // selected uses the selected color at 0.08.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed, android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_hovered, android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_hovered, android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_selected),

                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_hovered),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_hovered),
                intArrayOf()
            )
            val stateListColor = intArrayOf(
                selectedColor.toColorWithAlpha(0.08f),
                selectedColor.toColorWithAlpha(0.16f),
                selectedColor.toColorWithAlpha(0.12f),
                selectedColor.toColorWithAlpha(0.04f),
                selectedColor.toColorWithAlpha(0.00f),

                unselectedColor.toColorWithAlpha(0.08f),
                unselectedColor.toColorWithAlpha(0.16f),
                unselectedColor.toColorWithAlpha(0.12f),
                unselectedColor.toColorWithAlpha(0.04f),
                unselectedColor.toColorWithAlpha(0.00f)
            )
            itemRippleColor = ColorStateList(states, stateListColor)
        }.onFailure { it.handleError() }
    }

    /**
     * The when is exhaustive over the enum, so adding a constant to LabelVisibilityMode requires a
     * new branch here.
     */
    fun applyLabelVisibilityMode(lvm: LabelVisibilityMode) {
        kotlin.runCatching {
            // raw values expected by setLabelVisibilityMode
            labelVisibilityMode = when (lvm) {
                LabelVisibilityMode.LABEL_VISIBILITY_AUTO        -> -1
                LabelVisibilityMode.LABEL_VISIBILITY_SELECTED    -> 0
                LabelVisibilityMode.LABEL_VISIBILITY_LABELED     -> 1
                LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED   -> 2
            }
        }.onFailure { it.handleError() }
    }

    fun applyStyle(styleName: String) {
        // The lookup is skipped in the layout editor preview, where isInEditMode is true, so
        // resourcesSdk is never touched there.
        if (!isInEditMode) {
            // If no style is registered under this name, get yields null and the view keeps its
            // Material defaults.
            resourcesSdk.style.get(BottomNavigationViewStyle::class.java, styleName)?.let {
                it.labelVisibilityMode?.let { applyLabelVisibilityMode(LabelVisibilityMode.getValueOf(it)) }
                // Each has* check confirms that both colors of the pair are non-null, which is
                // what lets the !! operators on this line and the next two go through.
                if (it.hasItemRippleColor()) applyItemRippleColor(it.itemRippleColorSelected!!, it.itemRippleColorUnselected!!)
                if (it.hasItemIconTint()) applyItemIconTintList(it.itemIconTintSelected!!, it.itemIconTintUnselected!!)
                if (it.hasTextColor()) applyItemTextColor(it.itemTextColorSelected!!, it.itemTextColorUnselected!!)
                it.background?.let { bckg -> applyBackground(bckg) }
                // This runs last and unconditionally, so the style's sizes override the 11/10 set
                // by applyBackground. The data class defaults for these sizes are 12 and 11.
                applyTextAppearance(it.itemTextSizeActive, it.itemTextSizeInactive)
            }
        }
    }


    /**
     * Sizes map to style resources through getItemTextAppearanceFromText. Any value outside 10 to
     * 14 ends up as the 12sp style.
     */
    fun applyTextAppearance(itemTextSizeActive: Int, itemTextSizeInactive: Int) {
        kotlin.runCatching {
            itemTextAppearanceActive = itemTextSizeActive.getItemTextAppearanceFromText()
            itemTextAppearanceInactive = itemTextSizeInactive.getItemTextAppearanceFromText()
        }.onFailure { it.handleError() }
    }
}
