/*
 * Extends AppCompatSpinner so that each setSelection call also notifies a custom listener. A
 * caller can set fireOnItemSelectionListener to false before a setSelection call to silence that
 * one notification, after which the flag resets itself.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner

class Spinner : AppCompatSpinner {
	/**
	 * Called only from the setSelection overrides, after the superclass has applied the new
	 * position.
	 */
	var onItemSelectionListener: OnItemSelectionListener? = null
	/**
	 * One-shot switch: whichever setSelection runs next consumes a false value and sets this back
	 * to true.
	 */
	var fireOnItemSelectionListener: Boolean = true

	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, mode: Int) : super(context, attrs, defStyleAttr, mode)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, mode: Int, popupTheme: Resources.Theme) :
			super(context, attrs, defStyleAttr, mode, popupTheme)

	// When firing is disabled, one notification is skipped and firing is re-enabled.
	private fun handleWithFireOnItemSelectionListener(position: Int, fromUser: Boolean = true) {
		if (!fireOnItemSelectionListener) {
			fireOnItemSelectionListener = true
			return
		}
		// The id passed is always 0 rather than the adapter's item id, and the view is
		// selectedView read after the superclass call.
		onItemSelectionListener?.onItemSelected(this, selectedView, position, 0, fromUser)
	}

	override fun setSelection(position: Int) {
		super.setSelection(position)
		handleWithFireOnItemSelectionListener(position)
	}

	override fun setSelection(position: Int, animate: Boolean) {
		super.setSelection(position, animate)
		handleWithFireOnItemSelectionListener(position, animate)
	}

	interface OnItemSelectionListener {
		fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long, fromUser: Boolean = true)
		fun onNothingSelected(parent: AdapterView<*>?)
	}

}
