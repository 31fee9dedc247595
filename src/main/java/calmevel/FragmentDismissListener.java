/*
 * Dismiss listener that, when the dialog tied to TokenCalmeVelFragment closes, navigates that
 * fragment to tokenMenuFragment. It uses the same DimensionUtils.navigate call that
 * FragmentBackCallback makes on a back press.
 */
package calmevel;

import android.content.DialogInterface;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.token.calmeVel.TokenCalmeVelFragment;

import kotlin.jvm.internal.Intrinsics;

import utils.DimensionUtils;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final TokenCalmeVelFragment fragment;

    public FragmentDismissListener(TokenCalmeVelFragment tokenCalmeVelFragment) {
        this.fragment = tokenCalmeVelFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        TokenCalmeVelFragment tokenCalmeVelFragment = this.fragment;
        int i = TokenCalmeVelFragment.DEFAULT_FLAGS;
        // Throws NullPointerException before navigating if the listener was built with a null
        // fragment.
        Intrinsics.checkNotNullParameter(tokenCalmeVelFragment, "this$0");
        DimensionUtils.navigate(this.fragment, R.id.tokenMenuFragment, null, null, R.id.tokenMenuFragment, true, 6);
    }
}
