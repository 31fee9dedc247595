/*
 * Shows three text tabs side by side inside an inflated constraint layout and tracks which one is
 * chosen. The init block inflates the layout, checks that all three tab views exist, wires their
 * clicks and selects tab 1. Each click goes through the private setter of selected, which restyles
 * all three tabs so one carries the selected background and text style, and then reports the tab
 * number to callback. The host must assign callback before the first click and may set titles
 * through setNames at any time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.controls

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import layouts.SavingGoalCategoryBinding

import org.koin.core.component.KoinComponent

class ThreeTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), KoinComponent {
    /**
     * Called with 1, 2 or 3 after each tab click, even when that tab was already selected; as a
     * lateinit value it throws UninitializedPropertyAccessException if a tab is clicked before it
     * is set.
     */
    lateinit var callback: (selectedTab: Int) -> Unit
    private val binding: SavingGoalCategoryBinding

    // Only tabs 1..3 are accepted; re-selecting the current tab does nothing.
    var selected: Int = 0
        private set(value) {
            // The backing field starts at 0, so the first assignment of 1 from init passes this
            // check and paints the initial state; assigning 0, 4 or the current value leaves the
            // styles untouched.
            if (value in 1..3 && field != value) {
                field = value
                val tab1 = binding.firstView as StyleableTextView
                val tab2 = binding.secondView as StyleableTextView
                val tab3 = binding.thirdView as StyleableTextView
                // Every branch sets all three tabs, so no earlier styling has to be undone: for
                // value 2, tabs 1 and 3 get the plain background and unselected style and tab 2
                // gets the selected ones.
                when (value) {
                    1 -> {
                        tab1.background = androidx.core.content.ContextCompat.getDrawable(tab1.context, R.drawable.multicard_tab_bg_selected)
                        tab1.setStyle("StyleableTextView.MulticardTabSelectedTextStyle")
                        tab2.background = androidx.core.content.ContextCompat.getDrawable(tab2.context, R.drawable.multicard_tab_bg)
                        tab2.setStyle("StyleableTextView.MulticardTabUnselectedTextStyle")
                        tab3.background = androidx.core.content.ContextCompat.getDrawable(tab3.context, R.drawable.multicard_tab_bg)
                        tab3.setStyle("StyleableTextView.MulticardTabUnselectedTextStyle")
                    }

                    2 -> {
                        tab1.background = androidx.core.content.ContextCompat.getDrawable(tab1.context, R.drawable.multicard_tab_bg)
                        tab1.setStyle("StyleableTextView.MulticardTabUnselectedTextStyle")
                        tab2.background = androidx.core.content.ContextCompat.getDrawable(tab2.context, R.drawable.multicard_tab_bg_selected)
                        tab2.setStyle("StyleableTextView.MulticardTabSelectedTextStyle")
                        tab3.background = androidx.core.content.ContextCompat.getDrawable(tab3.context, R.drawable.multicard_tab_bg)
                        tab3.setStyle("StyleableTextView.MulticardTabUnselectedTextStyle")
                    }

                    3 -> {
                        tab1.background = androidx.core.content.ContextCompat.getDrawable(tab1.context, R.drawable.multicard_tab_bg)
                        tab1.setStyle("StyleableTextView.MulticardTabUnselectedTextStyle")
                        tab2.background = androidx.core.content.ContextCompat.getDrawable(tab2.context, R.drawable.multicard_tab_bg)
                        tab2.setStyle("StyleableTextView.MulticardTabUnselectedTextStyle")
                        tab3.background = androidx.core.content.ContextCompat.getDrawable(tab3.context, R.drawable.multicard_tab_bg_selected)
                        tab3.setStyle("StyleableTextView.MulticardTabSelectedTextStyle")
                    }
                }
            }
        }

    init {
        // Inflated without attaching and then added explicitly, so the cast to ConstraintLayout
        // applies to the inflated root rather than to this LinearLayout.
        val layout = LayoutInflater.from(context).inflate(R.layout.three_tab_layout, this, false) as ConstraintLayout
        addView(layout)
        val tab1 = ViewBindings.findChildViewById(layout, R.id.tab1) as StyleableTextView?
        val tab2 = ViewBindings.findChildViewById(layout, R.id.tab2) as StyleableTextView?
        val tab3 = ViewBindings.findChildViewById(layout, R.id.tab3) as StyleableTextView?
        if (tab1 == null || tab2 == null || tab3 == null) {
            // Names only the first missing tab in the order tab1, tab2, tab3; if tab1 and tab3 are
            // both absent, the message names tab1.
            val missingId = if (tab1 == null) R.id.tab1 else if (tab2 == null) R.id.tab2 else R.id.tab3
            val missingIdName: String = layout.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingIdName")
        }
        // Built only after the null check, so the three views passed in are non-null.
        binding =  SavingGoalCategoryBinding((layout as ConstraintLayout?)!!, tab1, tab2, tab3, 9)
        tab1.setOnClickListener { onTab1Clicked() }
        (binding.secondView as StyleableTextView).setOnClickListener { onTab2Clicked() }
        (binding.thirdView as StyleableTextView).setOnClickListener { onTab3Clicked() }
        // Styles tab 1 as selected without calling callback, since only the click handlers invoke
        // it.
        selected = 1
    }

    /** The tabs' titles, first to third. */
    fun setNames(name1: String, name2: String, name3: String) {
        (binding.firstView as StyleableTextView).text = name1
        (binding.secondView as StyleableTextView).text = name2
        (binding.thirdView as StyleableTextView).text = name3
    }

    /**
     * Updates the selection before notifying, so callback sees selected already equal to the
     * clicked tab.
     */
    private fun onTab1Clicked(){
        selected = 1
        callback(1)
    }

    private fun onTab2Clicked(){
        selected = 2
        callback(2)
    }

    private fun onTab3Clicked(){
        selected = 3
        callback(3)
    }
}
