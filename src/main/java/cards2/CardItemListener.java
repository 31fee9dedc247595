/*
 * Handles clicks on card items shown by the cards list fragment. An options click posts an
 * OpenContextMenuFromList event on the default EventBus with the clicked view and card list, so
 * whichever subscriber handles that event opens the menu. An item click stores the cards in the
 * fragment's shared TurnoverViewModel. It then navigates to the card turnover destination, passing
 * the clicked view as a shared element under its transition name.
 */
package cards2;

import android.view.View;

import androidx.navigation.fragment.FragmentNavigatorExtrasKt;
import dashboard.actions2.CardListAction;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment;

import utils.DimensionUtils;

import listeners.ItemClickListener;

import java.util.List;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import kotlin.Pair;

import ui.turnover.TurnoverViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CardItemListener implements ItemClickListener<List<CardItem>> {
    public final CardsListFragment fragment;

    @Override
    public final void onOptionsClick(View view, List<CardItem> obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        // Nothing is shown here directly; the event carries everything a subscriber needs to
        // anchor the menu on the view.
        org.greenrobot.eventbus.EventBus.getDefault().post(new CardListAction.OpenContextMenuFromList(view, list));
    }

    @Override
    public final void onItemClick(View view, List<CardItem> obj) {
        List cardItems = (List) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(cardItems, "item");
        TurnoverViewModel turnoverViewModel = this.fragment.getSharedViewModel();
        turnoverViewModel.getClass();
        // This must happen before navigating, because navigate is given null arguments, so the
        // shared view model is how the cards reach the turnover screen.
        turnoverViewModel.cardItems = cardItems;
        CardsListFragment cardsListFragment = this.fragment;
        Pair[] pairs = new Pair[1];
        String transitionName = view.getTransitionName();
        // The view's own transition name pairs it with the matching element on the destination
        // screen for the shared-element transition.
        pairs[0] = new Pair(view, transitionName);
        int destinationId = R.id.cards_card_turnover_fragment;
        // 24 marks the trailing parameters that keep their default values
        DimensionUtils.navigate(cardsListFragment, destinationId, null, FragmentNavigatorExtrasKt.FragmentNavigatorExtras(pairs), 0, false, 24);
    }

    public CardItemListener(CardsListFragment cardsListFragment) {
        this.fragment = cardsListFragment;
    }
}
