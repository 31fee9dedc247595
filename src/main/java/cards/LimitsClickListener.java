/*
 * Runs one of two actions chosen by the index fixed at construction. Index 0 navigates from the
 * fragment to the card list destination. Any other index disables the fragment's action button and
 * re-enables it one second later.
 */
package cards;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.binding.LimitsAndChannelsBinding;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.limitsAndChannels.LimitsAndChannelsFragment;

import utils.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LimitsClickListener implements View.OnClickListener {

    public final int index;

    public final LimitsAndChannelsFragment fragment;

    public LimitsClickListener(LimitsAndChannelsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only 0 is special; every other value, including negative ones, takes the default branch.
        switch (index) {
            case 0:
                DimensionUtils.navigate(fragment, R.id.cards_card_listFragment, null, null, R.id.cards_card_listFragment, true, 6);
                return;
            default: {
                LimitsAndChannelsBinding binding = fragment.binding;
                // The fragment's binding must already be set when a non-zero index is clicked, or
                // this throws.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Disabled for one second to ignore repeated taps
                binding.actionButton.setEnabled(false);
                // The re-enable is posted to the main looper, so it runs on the UI thread even
                // when the tap was handled elsewhere; it acts on the binding read at click time.
                new Handler(Looper.getMainLooper()).postDelayed(() -> binding.actionButton.setEnabled(true), 1000L);
                return;
            }
        }
    }

}
