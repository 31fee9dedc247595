/*
 * Reuses CardsListAdapter on the dashboard by supplying the dashboard single-card and multi-card
 * layouts and fixing one boolean argument to true, while passing the caller's flag through
 * unchanged.
 */
package dashboard2;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.adapter.CardsListAdapter;

import listeners.ItemClickListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardCardsAdapter extends CardsListAdapter {
    public DashboardCardsAdapter(ItemClickListener dimensionUtils, List cardItems, Function1 onCardItemSelectedCallback, boolean flag) {
        super(R.layout.dashboard_card_item, R.layout.dashboard_card_multi_item, dimensionUtils, cardItems, onCardItemSelectedCallback, true, flag);
        // These null checks run only after super has already received the list and callback.
        Intrinsics.checkNotNullParameter(cardItems, "cardItems");
        Intrinsics.checkNotNullParameter(onCardItemSelectedCallback, "onCardItemSelectedCallback");
    }
}
