package app.internaltransfer2;

import androidx.activity.OnBackPressedCallback;

public final class InternalTransferSuccessBackCallback extends OnBackPressedCallback {
		public InternalTransferSuccessBackCallback() {
				// Enabled from construction, so back presses are swallowed for as long as the
				// callback is registered.
				super(true);
		}

		// Consumes the back press without navigating anywhere.
		@Override
		public final void handleOnBackPressed() {
		}
}
