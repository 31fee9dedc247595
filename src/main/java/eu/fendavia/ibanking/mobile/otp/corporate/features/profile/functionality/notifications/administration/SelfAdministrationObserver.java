/*
 * Feeds the self-administration screen from loaded card and account lists. Each observer instance
 * serves one stream: kind 0 handles visible cards, and any other kind handles visible accounts. On
 * success, the list is sorted for display in the fragment's adapter. The identifiers of entries
 * marked visible are joined into a comma-separated string and handed to the matching view model.
 * On error, a bottom-sheet alert with the network message is shown through the fragment's child
 * fragment manager; on loading, the fragment's hideProgress is called. All other state is read
 * from the fragment, so the observer keeps only kind and the fragment reference.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration;

import android.widget.ProgressBar;

import androidx.lifecycle.Observer;


import profile.administration.VisibleAccountsComparator;
import profile.administration.VisibleCardsComparator;

import app.core2.OperationResult;

import app.binding.ScreenBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts.AccountsAdministrationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationAdapter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleAccountsData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleCardsData;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.network.NetworkError;

public final class SelfAdministrationObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 means cards, and every other value falls through to the
     * accounts branch, so an unknown kind is treated as accounts.
     */
    public final int kind;
    public final SelfAdministrationFragment fragment;

    public SelfAdministrationObserver(SelfAdministrationFragment selfAdministrationFragment, int kind) {
        this.kind = kind;
        this.fragment = selfAdministrationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Stays null when the success value is null, so the view model then receives null instead
        // of a joined string; only one branch runs per call, so the variable is shared.
        String selectedIds = null;
        SelfAdministrationFragment selfAdministrationFragment = this.fragment;
        // The cast assumes each emitted value is an OperationResult, and anything else throws
        // ClassCastException; a result that is none of Success, Error or Loading is ignored.
        OperationResult operationResult = (OperationResult) obj;
        switch (this.kind) {
            case 0:
                // visible cards
                if (operationResult instanceof OperationResult.Success) {
                    List cards = (List) ((OperationResult.Success) operationResult).value;
                    ScreenBinding screenBinding = selfAdministrationFragment.binding;
                    ViewExtensionsKt.hide((ProgressBar) screenBinding.progressBar);
                    // The list, hidden while loading (onViewCreated), is shown with its items.
                    ViewExtensionsKt.show(screenBinding.recyclerView);
                    List sortedCards;
                    // A null list skips the adapter update entirely, so the adapter keeps whatever
                    // cards it showed before.
                    if (cards != null) {
                        // sortedWith returns a new list, so cards keeps its original order for the
                        // ID string built below.
                        sortedCards = CollectionsKt.sortedWith(cards, new VisibleCardsComparator<>());
                    } else {
                        sortedCards = null;
                    }
                    if (sortedCards != null) {
                        CardsAdministrationAdapter cardsAdministrationAdapter = selfAdministrationFragment.visibleCardsAdapter;
                        cardsAdministrationAdapter.setCards(sortedCards);
                        // The whole list was replaced by setCards, so every row is redrawn.
                        cardsAdministrationAdapter.notifyDataSetChanged();
                    }
                    CardsAdministrationViewModel cardsViewModel = selfAdministrationFragment.getCardsViewModel();
                    if (cards != null) {
                        ArrayList visibleCards = new ArrayList<>();
                        Iterator iterator = cards.iterator();
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            // Only entries whose isVisible is exactly 1 count; null, 0 or any
                            // other value leaves the card out.
                            Integer visible = ((VisibleCardsData) item).isVisible();
                            if (visible != null && visible.intValue() == 1) {
                                visibleCards.add(item);
                            }
                        }
                        // The filtered list's size becomes the capacity hint; 10 is used only for
                        // iterables that are not collections.
                        ArrayList cardIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleCards, 10));
                        for (Object card : visibleCards) {
                            cardIds.add(((VisibleCardsData) card).getCardID());
                        }
                        // Joined with a bare comma, no prefix or suffix, and a limit of -1, so
                        // nothing is truncated and the "..." marker never appears; for example,
                        // visible IDs 12 and 7 in the unsorted list give "12,7", even if the
                        // adapter shows them in another order.
                        selectedIds = CollectionsKt.joinToString(cardIds, ",", "", "", -1, "...", null);
                    }
                    cardsViewModel.setTitle(selectedIds);
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    // String.valueOf turns a null message into the text "null", so the dialog
                    // always has a body. The card error uses OnGetVisibleCardsErrorAction, while
                    // the accounts branch uses OnErrorAction.
                    BottomSheetUtilsKt.createErrorAlertBottomSheetDialog(selfAdministrationFragment.getLanguageApi().getText("General", "error"), String.valueOf(networkError.message), selfAdministrationFragment.getLanguageApi().getText("General", "ok"), "img_odbijen.png", true, new OnGetVisibleCardsErrorAction(selfAdministrationFragment)).show(selfAdministrationFragment.getChildFragmentManager(), "");
                } else if (operationResult instanceof OperationResult.Loading) {
                    selfAdministrationFragment.hideProgress();
                }
                return;
            default:
                // visible accounts
                if (operationResult instanceof OperationResult.Success) {
                    // Mirrors the cards branch, with accounts sorted by VisibleAccountsComparator
                    // and identified by account number instead of card ID.
                    List accounts = (List) ((OperationResult.Success) operationResult).value;
                    ScreenBinding screenBinding = selfAdministrationFragment.binding;
                    ViewExtensionsKt.hide((ProgressBar) screenBinding.progressBar);
                    // The list, hidden while loading (onViewCreated), is shown with its items.
                    ViewExtensionsKt.show(screenBinding.recyclerView);
                    List sortedAccounts;
                    if (accounts != null) {
                        sortedAccounts = CollectionsKt.sortedWith(accounts, new VisibleAccountsComparator<>());
                    } else {
                        sortedAccounts = null;
                    }
                    if (sortedAccounts != null) {
                        AccountsAdministrationAdapter accountsAdministrationAdapter = selfAdministrationFragment.visibleAccountsAdapter;
                        accountsAdministrationAdapter.setAccounts(sortedAccounts);
                        accountsAdministrationAdapter.notifyDataSetChanged();
                    }
                    AccountsAdministrationViewModel accountsViewModel = selfAdministrationFragment.getAccountsViewModel();
                    if (accounts != null) {
                        ArrayList visibleAccounts = new ArrayList<>();
                        Iterator iterator = accounts.iterator();
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            Integer visible = ((VisibleAccountsData) item).isVisible();
                            if (visible != null && visible.intValue() == 1) {
                                visibleAccounts.add(item);
                            }
                        }
                        ArrayList accountIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visibleAccounts, 10));
                        for (Object account : visibleAccounts) {
                            // These account numbers follow the unsorted order of accounts, not the
                            // sorted order handed to the adapter.
                            accountIds.add(((VisibleAccountsData) account).getAccountNumber());
                        }
                        selectedIds = CollectionsKt.joinToString(accountIds, ",", "", "", -1, "...", null);
                    }
                    // The cards branch sets a title, but the accounts result goes to
                    // setSelectedAccountId.
                    accountsViewModel.setSelectedAccountId(selectedIds);
                } else if (operationResult instanceof OperationResult.Error) {
                    NetworkError networkError = ((OperationResult.Error) operationResult).error;
                    BottomSheetUtilsKt.createErrorAlertBottomSheetDialog(selfAdministrationFragment.getLanguageApi().getText("General", "error"), String.valueOf(networkError.message), selfAdministrationFragment.getLanguageApi().getText("General", "ok"), "img_odbijen.png", true, new OnErrorAction(selfAdministrationFragment)).show(selfAdministrationFragment.getChildFragmentManager(), "");
                } else if (operationResult instanceof OperationResult.Loading) {
                    selfAdministrationFragment.hideProgress();
                }
                return;
        }
    }
}
