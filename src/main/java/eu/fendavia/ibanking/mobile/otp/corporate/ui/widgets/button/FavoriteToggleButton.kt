/*
 * Wraps an inflated ToggleButton in a LinearLayout and passes its check changes to one outside
 * listener, playing a bounce scale animation on each change it passes on. The inflated layout must
 * contain R.id.favorite_toggleButton, which initUI finds once. setChecked drives that button, so a
 * state change made through it also reaches the listener.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ToggleButton
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

@SuppressLint("AppCompatCustomView")
class FavoriteToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    lateinit var toggleButton: ToggleButton

    init {
        View.inflate(context, R.layout.favorite_toggle_button_layout, this)
        initUI()
    }

    /**
     * The getter has no backing field, so each read builds a new animation. It scales from 70% to
     * full size about a point 70% across and 70% down the view, over 500 ms.
     */
    private val scaleAnimation: ScaleAnimation
        get() = ScaleAnimation(
            0.7f,
            1f,
            0.7f,
            1f,
            Animation.RELATIVE_TO_SELF,
            0.7f,
            Animation.RELATIVE_TO_SELF,
            0.7f
        ).apply {
            duration = 500
            interpolator = BounceInterpolator()
        }

    private fun initUI() {
        // Read once, so every toggle reuses this single instance and no new animation is built per
        // change.
        val scaleAnimation = this.scaleAnimation

        toggleButton = findViewById<ToggleButton>(R.id.favorite_toggleButton)
        toggleButton.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only animate when someone is listening for the change
            onCheckedChangeListener?.let {
                buttonView?.startAnimation(scaleAnimation)
                it.onCheckedChanged(buttonView, isChecked)
            }
        }
    }

    fun setChecked(checked: Boolean) {
        toggleButton.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }
}
