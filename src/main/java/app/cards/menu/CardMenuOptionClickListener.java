/*
 * Forwards a chosen card menu option to CardMenuFragment. The listener is built with the fragment,
 * the card list and the anchor view, and accept passes all three, along with the option id, to
 * onSelectedOption.
 */
package app.cards.menu;

import android.view.View;

import app.dialog.StringCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.contextMenu.CardMenuFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CardMenuOptionClickListener implements StringCallback
{
    public final CardMenuFragment fragment;
    public final List<CardItem> cards;
    public final View anchorView;

    public CardMenuOptionClickListener(CardMenuFragment fragment,
                                       List<CardItem> cards,
                                       View anchorView)
    {
        this.fragment = fragment;
        this.cards = cards;
        this.anchorView = anchorView;
    }

    @Override
    public final void accept(String optionId)
    {
        // A null optionId fails here, before the fragment is called.
        Intrinsics.checkNotNullParameter(optionId, "optionId");

        final CardMenuFragment fragment = this.fragment;
        final List<CardItem> cards = this.cards;
        final View anchorView = this.anchorView;
        final int requestCode = CardMenuFragment.REQUEST_CODE;

        // The fragment receives the list and the view exactly as they were stored at construction.
        fragment.onSelectedOption(anchorView, optionId, cards);
    }
}
