/*
 * Handles clicks on the card details screen, choosing its behavior by an integer action code: code
 * 0 navigates up, and every other code leads to card turnover. For turnover, it either returns to
 * a turnover screen already sitting just below in the back stack, or stores the card list on the
 * shared TurnoverViewModel and then navigates to the turnover destination.
 */
package app.cards.details;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.CardsDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;


import ui.turnover.TurnoverViewModel;

import utils.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CardDetailsClickListener implements View.OnClickListener {
    /**
     * Only 0 is special-cased; 1, 5 or any other value all take the turnover path.
     */
    public final int action;
    public final CardsDetailsFragment fragment;

    public CardDetailsClickListener(CardsDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CardsDetailsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            default:
                // The back-stack check reads index size minus 2, so it requires at least two
                // entries; with a single entry that index would be -1.
                CardsDetailsFragment detailsFragment = this.fragment;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                // If the back-stack entry just below the top (size - 2) is card_turnover_fragment,
                // go back to it instead of opening a second copy.
                if (Intrinsics.areEqual(NavHostFragment.findNavController(detailsFragment).getCurrentBackStack().getValue().get(NavHostFragment.findNavController(detailsFragment).getCurrentBackStack().getValue().size() - 2).getDestination().getLabel(), "card_turnover_fragment")) {
                    DimensionUtils.navigateBack(-1, detailsFragment, false);
                    return;
                }
                TurnoverViewModel turnoverViewModel = detailsFragment.getSecondaryViewModel();
                // The list is stored on the TurnoverViewModel before navigating, so it is already
                // set when the turnover destination opens.
                List<CardItem> cardItems = detailsFragment.getCardMenuViewModel().getCardItemForCardDetails();
                turnoverViewModel.getClass();
                turnoverViewModel.cardItems = cardItems;
                DimensionUtils.navigate(detailsFragment, R.id.cards_card_turnover_fragment, null, null, 0, false, 30);
                return;
        }
    }
}
