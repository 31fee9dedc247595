/*
 * Pairs a ConstraintLayout with one StyleableTextView and keeps the caller's layoutVariant exactly
 * as given, so callers can tell which layout produced them.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class LayoutTextBinding {
		public final ConstraintLayout layout;
		public final int layoutVariant;

		public final StyleableTextView textView;

		public LayoutTextBinding(ConstraintLayout layout, StyleableTextView styleableTextView, int layoutVariant) {
				this.layoutVariant = layoutVariant;
				this.layout = layout;
				textView = styleableTextView;
		}

}
