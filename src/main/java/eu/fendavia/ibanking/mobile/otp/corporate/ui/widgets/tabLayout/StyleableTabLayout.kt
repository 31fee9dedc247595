/*
 * A LinearLayout that inflates a layout holding a Material TabLayout and a background view, then
 * paints both from a named style looked up through an injected ResourcesProvider. The init block
 * reads the style name, finds both child views and then applies the style, and applyStyle depends
 * on all of those being done first. Each visual property is set in its own runCatching block, so a
 * colour string that fails to parse skips only that one property and the rest still apply.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.tabLayout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resourcesprovider.ResourcesProvider
import app.ui.style.StyleUtils

class StyleableTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr),
    KoinComponent {
        /**
         * A listener with empty bodies for all three callbacks, so a subclass overrides only the
         * ones it needs.
         */
        open class OnTabSelectedAdapter : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        }

    /**
     * Public and assigned during construction, so callers can add tabs and listeners as soon as
     * the view exists.
     */
    lateinit var tabLayout: TabLayout
    private lateinit var fakeBackgroundView: View
    /**
     * Stays null when the attribute is absent, and applyStyle then does nothing.
     */
    private var styleName: String? = null

    private val resourcesSdk: ResourcesProvider by inject()

    init {
        inflate(context, R.layout.styleable_tab_layout, this)
        obtainStyledAttributes(attrs)
        initUI()
    }

    /**
     * Returns early in the editor preview, when there is no style name, or when the provider has
     * no style under that name; in each case the view keeps the inflated layout's look.
     */
    private fun applyStyle() {
        if (isInEditMode) return
        val styleName = styleName ?: return
        val style = resourcesSdk.style.get(StyleableTabLayoutStyle::class.java, styleName) ?: return

        runCatching {
            tabLayout.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = resources.getDimension(R.dimen.default_tabLayout_background_corner_radius)
                // A single empty state set matches every state, so the colour applies whether the
                // tab bar is pressed, focused or idle.
                setColor(ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.parseColor(style.backgroundColor))))
            }
        }

        runCatching {
            tabLayout.setSelectedTabIndicator(
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = resources.getDimension(R.dimen.default_tabLayout_tabIndicator_background_corner_radius)
                    // The height comes from a dimension resource and sets the indicator's
                    // thickness.
                    setSize(
                        0,
                        resources.getDimension(R.dimen.default_tabLayout_tabIndicator_height).toInt()
                    )
                },
            )
        }

        runCatching {
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(style.tabIndicatorColor))
        }

        runCatching {
            // The first colour is for unselected tabs and the second for the selected tab.
            tabLayout.setTabTextColors(
                Color.parseColor(style.normalTextColor),
                Color.parseColor(style.selectedTextColor),
            )
        }

        runCatching {// outline in the background colour around the tabs
            // This uses the same corner radius as the tab background, so the stroke follows its
            // rounded edge.
            fakeBackgroundView.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = resources.getDimension(R.dimen.default_tabLayout_background_corner_radius)
                setStroke(
                    resources.getDimension(R.dimen.default_tabLayout_tabIndicator_background_stroke_width).toInt(),
                    Color.parseColor(style.backgroundColor),
                )
            }
        }
    }

    private fun initUI() {
        tabLayout = findViewById(R.id.tab_layout_tabLayout)
        fakeBackgroundView = findViewById(R.id.tab_layout_fake_background)

        applyStyle()
    }

    private fun obtainStyledAttributes(attrs: AttributeSet?) {
        // Only index 0 of the styled attributes is read, and recycle runs in finally even if
        // getString throws.
        context.obtainStyledAttributes(attrs, StyleUtils.TitleStyle).apply {
            try {
                styleName = getString(0)
            } finally {
                recycle()
            }
        }
    }
}
