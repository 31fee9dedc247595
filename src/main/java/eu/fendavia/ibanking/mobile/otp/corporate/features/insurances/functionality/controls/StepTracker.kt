/*
 * Draws a five-step progress indicator: a horizontal LinearLayout that inflates
 * step_tracker_layout, looks up five circle containers and five labels, and recolors them when the
 * current step changes. Construction inflates the layout, finds every required child, stores them
 * in a MultiViewBinding and then paints step 1. setCurrentStep reads that binding, so it can only
 * run once init has finished. Each call repaints all five circles, so the result depends only on
 * the argument and never on earlier calls. Steps do not fill in the numeric order of the view ids.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.barcode.ControlsUtils
import app.barcode.MultiViewBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import org.koin.core.component.KoinComponent

/**
 * The (Context, AttributeSet) constructor lets the tracker be inflated from XML; the style
 * attribute passed up to LinearLayout is fixed at 0.
 */
class StepTracker(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), KoinComponent {
    /**
     * Holds the inflated root plus the ten child views found in init; it is assigned once there
     * and read by every branch of setCurrentStep.
     */
    private val binding: MultiViewBinding

    init {
        // attachToRoot is false, so inflate returns the layout's own root rather than this
        // tracker. That root is added by hand on the next line and later cast to ConstraintLayout,
        // so the layout's root must be a ConstraintLayout or init throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.step_tracker_layout, this, false)
        addView(view)

        // The first view that cannot be found is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup searches only the inflated view's children. An absent id yields null and
        // goes to missing, which throws NullPointerException, while a view of the wrong type fails
        // the cast with ClassCastException before missing is reached.
        val layout1 = ViewBindings.findChildViewById(view, R.id.layout1) as ConstraintLayout? ?: missing(R.id.layout1)
        val layout2 = ViewBindings.findChildViewById(view, R.id.layout2) as ConstraintLayout? ?: missing(R.id.layout2)
        val layout3 = ViewBindings.findChildViewById(view, R.id.layout3) as ConstraintLayout? ?: missing(R.id.layout3)
        val layout4 = ViewBindings.findChildViewById(view, R.id.layout4) as ConstraintLayout? ?: missing(R.id.layout4)
        val layout5 = ViewBindings.findChildViewById(view, R.id.layout5) as ConstraintLayout? ?: missing(R.id.layout5)
        val text1 = ViewBindings.findChildViewById(view, R.id.text1) as TextView? ?: missing(R.id.text1)
        // text2's id is taken from the com.karumi.dexter R class rather than the app's R, so the
        // label in the layout must carry that id for this lookup to find it.
        val text2 = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.text2) as TextView?
            ?: missing(com.karumi.dexter.R.id.text2)
        val text3 = ViewBindings.findChildViewById(view, R.id.text3) as TextView? ?: missing(R.id.text3)
        val text4 = ViewBindings.findChildViewById(view, R.id.text4) as TextView? ?: missing(R.id.text4)
        val text5 = ViewBindings.findChildViewById(view, R.id.text5) as TextView? ?: missing(R.id.text5)

        // The root comes first, then the five circles and the five labels, each in numeric order.
        binding = MultiViewBinding(view as ConstraintLayout, layout1, layout2, layout3, layout4, layout5,
            text1, text2, text3, text4, text5, 5)
        // Runs last because setCurrentStep reads binding. A new tracker therefore shows step 1 lit
        // and the other four gray until a caller picks another step.
        setCurrentStep(1)
    }

    // Steps up to currentStep are shown green with white text, the rest gray; any value outside 1..5 grays all steps
    fun setCurrentStep(currentStep: Int) {
        // Example: setCurrentStep(3) paints layout1, layout5 and layout2 green with white text,
        // and layout3 and layout4 gray with darkGray text. Zero, negative values or 6 fall to
        // else.
        when(currentStep) {
            1 -> {
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout1)
                binding.text1.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout5)
                binding.text5.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout2)
                binding.text2.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout3)
                binding.text3.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout4)
                binding.text4.setTextColor(resources.getColor(R.color.darkGray))
            }
            // Step 2 lights layout5, not layout2, because the fill order is layout1, layout5,
            // layout2, layout3, layout4; renumbering the layout ids means reordering these
            // branches too.
            2 -> {
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout1)
                binding.text1.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout5)
                binding.text5.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout2)
                binding.text2.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout3)
                binding.text3.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout4)
                binding.text4.setTextColor(resources.getColor(R.color.darkGray))
            }
            // Adds layout2 as the third lit circle, while layout3 and layout4 stay gray.
            3 -> {
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout1)
                binding.text1.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout5)
                binding.text5.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout2)
                binding.text2.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout3)
                binding.text3.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout4)
                binding.text4.setTextColor(resources.getColor(R.color.darkGray))
            }
            // Only layout4 and text4 remain gray here, since layout4 is the last circle in the
            // fill order.
            4 -> {
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout1)
                binding.text1.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout5)
                binding.text5.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout2)
                binding.text2.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout3)
                binding.text3.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout4)
                binding.text4.setTextColor(resources.getColor(R.color.darkGray))
            }
            // Every circle is green with white text, so 5 is the highest step this tracker can
            // show.
            5 -> {
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout1)
                binding.text1.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout5)
                binding.text5.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout2)
                binding.text2.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout3)
                binding.text3.setTextColor(resources.getColor(R.color.white))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border_green, binding.layout4)
                binding.text4.setTextColor(resources.getColor(R.color.white))
            }
            else -> {
                // Unlike step 1, layout1 and text1 are gray here as well, so no circle appears
                // reached.
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout1)
                binding.text1.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout5)
                binding.text5.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout2)
                binding.text2.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout3)
                binding.text3.setTextColor(resources.getColor(R.color.darkGray))
                ControlsUtils.setStepBackground(this@StepTracker, R.drawable.circle_bg_border, binding.layout4)
                binding.text4.setTextColor(resources.getColor(R.color.darkGray))
            }
        }
    }
}
