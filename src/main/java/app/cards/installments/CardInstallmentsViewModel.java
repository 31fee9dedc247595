/*
 * Holds a screen's card installment transactions, starting with Kotlin's shared empty list until a
 * real list is assigned.
 */
package app.cards.installments;

import androidx.lifecycle.ViewModel;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardInstallmentTransaction;

import java.util.List;

import kotlin.collections.EmptyList;

public final class CardInstallmentsViewModel extends ViewModel {
    public List<CardInstallmentTransaction> installments = EmptyList.INSTANCE;
}
