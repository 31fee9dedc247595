/*
 * A LinearLayout that inflates its binding into itself and shows a collapsed text with an optional
 * expanded text below it. setText fills both texts. Each tap on the root flips the expanded text's
 * visibility and begins a delayed transition on the root. It then swaps the icon image and the
 * container style to match the new state.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import databinding.ExpandableTextViewBinding
import org.koin.core.component.KoinComponent

class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {
    private val binding = ExpandableTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initUI()
    }

    private fun initUI() {
        binding.root.setOnClickListener {
            // The listener passes this view to the companion helper, which reaches the view's
            // private binding.
            toggleExpanded(this)
        }
    }

    fun setText(collapsedText: String, expandedText: String) {
        binding.collapsedText.text = collapsedText
        binding.expandedText.text = expandedText
    }

    companion object {
        private fun toggleExpanded(expandableTextView: ExpandableTextView) {
            expandableTextView.binding.expandedText.isVisible = !expandableTextView.binding.expandedText.isVisible

            TransitionManager.beginDelayedTransition(expandableTextView.binding.root, null)

            // This is read after the flip, so it holds the new state. For example, hidden becomes
            // visible, so isExpanded is true and the view gets "ic_collapse.png" and the
            // expandable background style.
            val isExpanded = expandableTextView.binding.expandedText.isVisible

            expandableTextView.binding.icon.apply {
                loadImage(if (isExpanded) "ic_collapse.png" else "ic_expand.png")
                expandableTextView.binding.container.setStyle(if (isExpanded) "StyleableConstraintLayout.Expandable.Background" else "StyleableConstraintLayout.PageBackground")
            }
        }
    }
}
