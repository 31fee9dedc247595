package app.misaren;

import androidx.activity.OnBackPressedCallback;

public final class SoldaZoBackCallback extends OnBackPressedCallback
{
	public SoldaZoBackCallback()
	{
		// Enabled from the start, so back presses are swallowed for as long as this callback is
		// registered.
		super(true);
	}
	
	@Override
	public final void handleOnBackPressed()
	{
		// Consumes the back press without doing anything.
	}
}
