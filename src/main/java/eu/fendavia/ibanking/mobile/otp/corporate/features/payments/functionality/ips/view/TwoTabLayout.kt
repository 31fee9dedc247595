/*
 * Two-tab switcher view. It inflates its own layout, binds the two tab containers and their icons,
 * and sends clicks on either container through setSelected. setSelected restyles both tabs, stores
 * tab1 or tab2 as the selected value, and then reports the index to callback. So callback, tab1
 * and tab2 must be assigned before any tab is clicked or selected in code.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.barcode.PackagesFragmentBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import payment.confirmation.TextValue

class TwoTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), KoinComponent {

    companion object {
        /**
         * Index 0 means the first tab; setSelected treats every other value as the second tab.
         */
        const val DEFAULT_TAB = 0
    }

    private val binding: PackagesFragmentBinding

    /**
     * Receives the tab index after the views are restyled; because it is lateinit, calling
     * setSelected before it is assigned throws.
     */
    lateinit var callback: (Int) -> Unit

    lateinit var tab2: TextValue

    /**
     * Holds tab1 or tab2, depending on the last setSelected call; getSelected throws until a tab
     * has been selected once.
     */
    lateinit var selectedTabItem: TextValue

    lateinit var tab1: TextValue

    init {
        // Inflated with attachToRoot false and then added explicitly, so the inflated root is this
        // LinearLayout's only child.
        val layout=LayoutInflater.from(context).inflate(R.layout.two_tab_layout, this, false)
        addView(layout)

        // Looks up each required child by id and fails at once with the missing resource name; the
        // root is cast to ConstraintLayout, so the layout's root must be one.
        binding = layout.run {
            val tab1Container = findViewById<LinearLayout>(R.id.tab1_container)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tab1_container))
            val tab1Icon = findViewById<StyleableImageView>(R.id.tab1_icon)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tab1_icon))
            val tab2Container = findViewById<LinearLayout>(R.id.tab2_container)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tab2_container))
            val tab2Icon = findViewById<StyleableImageView>(R.id.tab2_icon)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tab2_icon))
            PackagesFragmentBinding(this as ConstraintLayout, tab1Container, tab1Icon, tab2Container, tab2Icon, 7)
        }


        (binding.container as View).setOnClickListener {
            setSelected(DEFAULT_TAB)
        }

        (binding.shimmerLayout as View).setOnClickListener {
            setSelected(1)
        }

    }

    fun setSelected(tab: Int) {
        // Each branch restyles all four views, one tab to its selected background and image and
        // the other to its unselected ones, so both tabs never look selected together; for
        // example, setSelected(5) takes the else branch just as 1 does.
        selectedTabItem = if (tab == DEFAULT_TAB) {
            binding.apply {
                (container as View).background = ContextCompat.getDrawable(context, R.drawable.two_tab_bg_selected)
                (packagesList as StyleableImageView).loadImage("img_ips_skeniraj_selected.png")
                (lnceView as StyleableImageView).loadImage( "img_ips_pokazi.png")
                (shimmerLayout as View).background = ContextCompat.getDrawable(context, R.drawable.two_tab_bg)
            }
            tab1
        } else {
            binding.apply {
                (container as View).background = ContextCompat.getDrawable(context, R.drawable.two_tab_bg)
                (lnceView as StyleableImageView).loadImage("img_ips_pokazi_selected.png")
                (packagesList as StyleableImageView).loadImage( "img_ips_skeniraj.png")
                (shimmerLayout as View).background = ContextCompat.getDrawable(context, R.drawable.two_tab_bg_selected)
            }
            tab2
        }
        callback(tab)
    }

    fun getSelected(): TextValue = selectedTabItem

    override fun getKoin(): Koin {
        return super.getKoin()
    }
}
