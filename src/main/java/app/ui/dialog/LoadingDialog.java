/*
 * A dialog that drops its title, makes its window background transparent and shows the
 * loading_dialog layout. It cannot be cancelled by back or by outside touches, so code must
 * dismiss it.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.binding.LayoutBinding;

import com.cyteto.mobile.sdk.im.base.BaseVerificationActivity;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

public final class LoadingDialog extends Dialog {

	public LoadingDialog(BaseVerificationActivity context) {
		super(context);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
		requestWindowFeature(1);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
		}
		View view = getLayoutInflater().inflate(R.layout.loading_dialog, null, false);
		if (view == null) {
			throw new NullPointerException("rootView");
		}
		final LayoutBinding binding = new LayoutBinding(12, (RelativeLayout) view);
		setContentView((RelativeLayout) binding.root);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
}
