/*
 * Holds a selected debit account and a selected card in two public mutable fields that start as
 * null; as a ViewModel it keeps them across configuration changes.
 */
package app.cards.pelderix;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.local.model.CardItem;

public final class PeldeRixViewModel extends ViewModel {
    public AuthorizedActiveDebitAccount selectedDebitAccount;
    public CardItem selectedCard;
}
