/*
 * On each new page selection, fetches that page's title and card list from the fragment. It posts
 * them as a sticky success state on the default EventBus, then records the position in the
 * dashboard view model. The event is posted before the position is stored.
 */
package dashboard;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.tabs.cards.DashboardCardsTabFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.viewPager2.LockPositionOnPageChangeCallback;


import home.CardListState;

import java.util.List;

import kotlin.Pair;
import org.greenrobot.eventbus.EventBus;

public final class CardPageChangeCallback extends LockPositionOnPageChangeCallback {

    public final DashboardCardsTabFragment fragment;

    public CardPageChangeCallback(DashboardCardsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewPageSelected(int position) {
        Pair<String, List<CardItem>> pair = this.fragment.getPageCards(position);
        CardListState.Success state = new CardListState.Success(pair);
        // Sticky posting keeps this state as the latest event of its class, so subscribers that
        // register later still receive the current page's cards.
        EventBus.getDefault().postSticky(state);

        // dashboardViewModel must hold a CardPageViewModel, or this assignment throws
        // ClassCastException.
        CardPageViewModel viewModel = fragment.dashboardViewModel.getValue();
        // The int position is boxed into the Integer field.
        viewModel.selectedPage = position;
    }

}
