package app.cards.details;

import android.view.View;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.details.CardsDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;

import navigation.FragmentNavigation;

import ui.turnover.TurnoverViewModel;

import utils.DimensionUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type for two buttons: action 0 navigates up, any other action opens card turnover.
 */
public final class CardDetailsClickListener implements View.OnClickListener {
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
                CardsDetailsFragment this$0 = this.fragment;
                int INITIAL_INDEX = CardsDetailsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Same call the back callback makes for this fragment.
                FragmentNavigation.navController(this$0).navigateUp();
                return;
            default:
                CardsDetailsFragment this$02 = this.fragment;
                int INITIAL_INDEX2 = CardsDetailsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // If the entry at g's index c_3 - 2 is card_turnover_fragment, go back to it
                // instead of opening a second copy.
                if (Intrinsics.areEqual(FragmentNavigation.navController(this$02).getCurrentBackStack().getValue().get(FragmentNavigation.navController(this$02).getCurrentBackStack().getValue().size() - 2).getDestination().getLabel(), "card_turnover_fragment")) {
                    DimensionUtils.navigateBack(-1, this$02, false);
                    return;
                }
                TurnoverViewModel value = this$02.getSecondaryViewModel();
                List<CardItem> cardItems = this$02.getCardMenuViewModel().getCardItemForCardDetails();
                value.getClass();
                // The card list is handed to the turnover view model before navigating, so the
                // turnover screen has it on arrival.
                value.cardItems = cardItems;
                DimensionUtils.navigate(this$02, R.id.cards_card_turnover_fragment, null, null, 0, false, 30);
                return;
        }
    }
}
