/*
 * Reacts to the two outcomes of the IPS scan screen's background work. As a LiveData observer it
 * receives OperationResult values for the list of legal entities with authorized accounts, and as
 * a Play services failure listener it reports a QR code parse error. On Success it hides loading
 * and picks the debit account: for a corporate-authorized layout it finds the entity whose company
 * identity number equals the one in SessionHolder, then shows an error sheet if that entity has no
 * accounts, or fills IPSData and navigates to confirmation if it has exactly one. Other cases fall
 * through: a one-entity, one-account list also goes straight to confirmation, and any other
 * non-null list opens the account selection sheet. Error hides loading and shows the message, and
 * Loading shows the spinner.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;
import com.seldedex.holos.data.model.response.SetLegalEntityResult;

import app.core2.LayoutState;
import app.core2.OperationResult;

import dialogs.DialogHelper;

import payments.ips.navigation.ActionIpsPaymentFragmentToEvneTorConfirmationFragment;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.accountSelection.EvneTorAccountSelectionBottomSheet;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import java.util.List;


import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

import session.SessionHolder;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Holds nothing but the fragment it acts on; every callback reads and writes that fragment's
 * state, so one instance serves one fragment.
 */
public final class EvneTorAccountsObserver implements Observer, OnFailureListener {
    public final EvneTorFragment fragment;

    public EvneTorAccountsObserver(EvneTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        EvneTorFragment evneTorFragment = this.fragment;
        // The cast assumes every emitted value is an OperationResult; a value of any other type
        // throws ClassCastException here.
        OperationResult operationResult = (OperationResult) value;
        // Throws if the captured fragment reference is null, before any branch touches it.
        Intrinsics.checkNotNullParameter(evneTorFragment, "this$0");
        if (operationResult instanceof OperationResult.Success) {
            // The unchecked cast relies on the success value being the entity list; a null list
            // skips every block below, leaving only the loading state hidden.
            List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse> list = (List) ((OperationResult.Success) operationResult).value;
            evneTorFragment.hideLoading();
            // Assumes layoutState already holds a value; a null value would throw when
            // isCorporateAuthorized is called on it.
            if (((LayoutState) evneTorFragment.layoutState.getValue()).isCorporateAuthorized()) {
                // The legal entity selected in the session has no authorized accounts
                boolean hasNoAuthorizedAccounts = false;
                if (list != null) {
                    GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse currentEntity = null;
                    // First match wins, and Intrinsics.areEqual treats two nulls as equal. So with
                    // no entity selected in SessionHolder, an entity lacking a company identity
                    // number matches: for the list [A with id "1", B with id null], B is picked.
                    for (GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse candidate : list) {
                        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity = candidate.getLegalEntity();
                        String companyIdentityNumber = legalEntity != null ? legalEntity.getCompanyIdentityNumber() : null;
                        // The session selection is read again for every candidate, not once before
                        // the loop.
                        SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
                        SetLegalEntityResult.LegalEntity selectedLegalEntity;
                        String selectedCompanyIdentityNumber;
                        if (setLegalEntityResult != null && (selectedLegalEntity = setLegalEntityResult.getLegalEntity()) != null) {
                            selectedCompanyIdentityNumber = selectedLegalEntity.getCompanyIdentityNumber();
                        } else {
                            selectedCompanyIdentityNumber = null;
                        }
                        if (Intrinsics.areEqual(companyIdentityNumber, selectedCompanyIdentityNumber)) {
                            currentEntity = candidate;
                            break;
                        }
                    }
                    if (currentEntity != null) {
                        List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts = currentEntity.getAuthorizedAccounts();
                        // A null account list does not count as empty, so only an entity with an
                        // explicitly empty list reaches the error sheet; no matching entity also
                        // leaves the flag false.
                        hasNoAuthorizedAccounts = authorizedAccounts != null && authorizedAccounts.size() == 0;
                    }
                }
                if (hasNoAuthorizedAccounts) {
                    // The callback object receives the fragment; returning here stops the later
                    // blocks from opening a second screen on top of the error sheet.
                    BottomSheetUtilsKt.createErrorAlertBottomSheetDialog(evneTorFragment.translate("General", "error"), evneTorFragment.translate("IPS.Scan", "noAuthorizedAccounts"), evneTorFragment.translate("General", "ok"), "img_odbijen.png", true, new EvneTorFragmentOnGetAccountsUnauthorizedSuccess2(evneTorFragment)).show(evneTorFragment.getChildFragmentManager(), "");
                    return;
                }
            }
            // Repeats the same SessionHolder lookup; an entity with zero accounts has already
            // returned above, so only null, single or multiple account lists get here.
            if (((LayoutState) evneTorFragment.layoutState.getValue()).isCorporateAuthorized()) {
                // The legal entity selected in the session has exactly one authorized account
                boolean hasSingleAuthorizedAccount = false;
                if (list != null) {
                    GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse currentEntity = null;
                    for (GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse candidate : list) {
                        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity = candidate.getLegalEntity();
                        String companyIdentityNumber = legalEntity != null ? legalEntity.getCompanyIdentityNumber() : null;
                        SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
                        SetLegalEntityResult.LegalEntity selectedLegalEntity;
                        String selectedCompanyIdentityNumber;
                        if (setLegalEntityResult != null && (selectedLegalEntity = setLegalEntityResult.getLegalEntity()) != null) {
                            selectedCompanyIdentityNumber = selectedLegalEntity.getCompanyIdentityNumber();
                        } else {
                            selectedCompanyIdentityNumber = null;
                        }
                        if (Intrinsics.areEqual(companyIdentityNumber, selectedCompanyIdentityNumber)) {
                            currentEntity = candidate;
                            break;
                        }
                    }
                    if (currentEntity != null) {
                        List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts = currentEntity.getAuthorizedAccounts();
                        // Example: accounts [X] give size 1 and set the flag. Accounts [X, Y]
                        // leave it false, so control falls to the general handling below, which
                        // opens the selection sheet because that entity does not have exactly one
                        // account.
                        hasSingleAuthorizedAccount = authorizedAccounts != null && authorizedAccounts.size() == 1;
                    }
                }
                // The lookup runs a third time to recover the matched entity; list is non-null
                // here because the flag can only become true after the null check above.
                if (hasSingleAuthorizedAccount) {
                    GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse currentEntity = null;
                    for (GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse candidate : list) {
                        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity = candidate.getLegalEntity();
                        String companyIdentityNumber = legalEntity != null ? legalEntity.getCompanyIdentityNumber() : null;
                        SetLegalEntityResult setLegalEntityResult = SessionHolder.legalEntityResult;
                        SetLegalEntityResult.LegalEntity selectedLegalEntity;
                        String selectedCompanyIdentityNumber;
                        if (setLegalEntityResult != null && (selectedLegalEntity = setLegalEntityResult.getLegalEntity()) != null) {
                            selectedCompanyIdentityNumber = selectedLegalEntity.getCompanyIdentityNumber();
                        } else {
                            selectedCompanyIdentityNumber = null;
                        }
                        if (Intrinsics.areEqual(companyIdentityNumber, selectedCompanyIdentityNumber)) {
                            currentEntity = candidate;
                            break;
                        }
                    }
                    // If no entity matches or the fragment has no IPSData, the method returns
                    // without navigating or showing anything.
                    if (currentEntity != null) {
                        IPSData ipsData = evneTorFragment.getIpsData();
                        if (ipsData != null) {
                            List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts = currentEntity.getAuthorizedAccounts();
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount authorizedAccount;
                            String accountNumber;
                            // Each field falls back to an empty string when any link in its chain
                            // is null, so IPSData gets no null from this block; the debit account
                            // is taken from the first, and only, entry.
                            ipsData.setDebitAccount((authorizedAccounts == null || (authorizedAccount = authorizedAccounts.get(0)) == null || (accountNumber = authorizedAccount.getAccountNumber()) == null) ? "" : accountNumber);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity = currentEntity.getLegalEntity();
                            String name;
                            ipsData.setDebtorName((legalEntity == null || (name = legalEntity.getName()) == null) ? "" : name);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity2 = currentEntity.getLegalEntity();
                            String street;
                            ipsData.setDebtorAddress((legalEntity2 == null || (street = legalEntity2.getStreet()) == null) ? "" : street);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity3 = currentEntity.getLegalEntity();
                            String locality;
                            ipsData.setDebtorLocality((legalEntity3 == null || (locality = legalEntity3.getLocality()) == null) ? "" : locality);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity4 = currentEntity.getLegalEntity();
                            String companyIdentityNumber;
                            ipsData.setDebtorIdentityNumber((legalEntity4 == null || (companyIdentityNumber = legalEntity4.getCompanyIdentityNumber()) == null) ? "" : companyIdentityNumber);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity5 = currentEntity.getLegalEntity();
                            Integer principalId = legalEntity5 != null ? legalEntity5.getPrincipalID() : null;
                            // The principal ID is stored as decimal text, so 42 becomes "42", and
                            // a missing ID gives "".
                            ipsData.setRemark(principalId == null ? "" : String.valueOf(principalId));
                            NavController navController = NavHostFragment.findNavController(evneTorFragment);
                            // The confirmation screen receives the filled IPSData together with
                            // the fragment's callback argument.
                            navController.navigate(new ActionIpsPaymentFragmentToEvneTorConfirmationFragment(ipsData, evneTorFragment.getCallbackArgument()));
                            return;
                        }
                    }
                    // Returning here keeps the corporate single-account case out of the general
                    // handling below, even when nothing was navigated.
                    return;
                }
            }
            // Reached by non-corporate layouts, and by corporate ones whose entity has no match, a
            // null account list or more than one account.
            if (list != null) {
                // A single legal entity with a single authorized account needs no selection
                if (list.size() == 1) {
                    List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts = list.get(0).getAuthorizedAccounts();
                    // This checks only the sole entity in the list, not the session selection; a
                    // null or multi-account list on that entity goes on to the selection sheet.
                    if (authorizedAccounts != null && authorizedAccounts.size() == 1) {
                        // Same field mapping as the corporate branch, but read from list.get(0);
                        // with no IPSData the method still returns without showing the sheet.
                        IPSData ipsData = evneTorFragment.getIpsData();
                        if (ipsData != null) {
                            List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts2 = list.get(0).getAuthorizedAccounts();
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount authorizedAccount;
                            String accountNumber;
                            ipsData.setDebitAccount((authorizedAccounts2 == null || (authorizedAccount = authorizedAccounts2.get(0)) == null || (accountNumber = authorizedAccount.getAccountNumber()) == null) ? "" : accountNumber);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity = list.get(0).getLegalEntity();
                            String name;
                            ipsData.setDebtorName((legalEntity == null || (name = legalEntity.getName()) == null) ? "" : name);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity2 = list.get(0).getLegalEntity();
                            String street;
                            ipsData.setDebtorAddress((legalEntity2 == null || (street = legalEntity2.getStreet()) == null) ? "" : street);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity3 = list.get(0).getLegalEntity();
                            String locality;
                            ipsData.setDebtorLocality((legalEntity3 == null || (locality = legalEntity3.getLocality()) == null) ? "" : locality);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity4 = list.get(0).getLegalEntity();
                            String companyIdentityNumber;
                            ipsData.setDebtorIdentityNumber((legalEntity4 == null || (companyIdentityNumber = legalEntity4.getCompanyIdentityNumber()) == null) ? "" : companyIdentityNumber);
                            GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.LegalEntity legalEntity5 = list.get(0).getLegalEntity();
                            Integer principalId = legalEntity5 != null ? legalEntity5.getPrincipalID() : null;
                            ipsData.setRemark(principalId == null ? "" : String.valueOf(principalId));
                            NavController navController = NavHostFragment.findNavController(evneTorFragment);
                            navController.navigate(new ActionIpsPaymentFragmentToEvneTorConfirmationFragment(ipsData, evneTorFragment.getCallbackArgument()));
                        }
                        return;
                    }
                }
                // Any remaining non-null list, including an empty one, opens the selection sheet,
                // and the entities are handed over through filterLegalEntities before it is shown.
                EvneTorAccountSelectionBottomSheet evneTorAccountSelectionBottomSheet = new EvneTorAccountSelectionBottomSheet();
                evneTorAccountSelectionBottomSheet.filterLegalEntities(list);
                // Both callbacks are assigned before show, each capturing the fragment so the
                // selection or dismissal can be handled there.
                evneTorAccountSelectionBottomSheet.onAccountSelected = new EvneTorFragmentOnGetAccountsUnauthorizedSuccess6_2(evneTorFragment);
                evneTorAccountSelectionBottomSheet.onDismissCallback = new EvneTorFragmentOnGetAccountsUnauthorizedSuccess6_3(evneTorFragment);
                evneTorAccountSelectionBottomSheet.show(evneTorFragment.getChildFragmentManager(), "");
            }
        } else if (operationResult instanceof OperationResult.Error) {
            NetworkError networkError = ((OperationResult.Error) operationResult).error;
            evneTorFragment.hideLoading();
            String message = networkError.message;
            // With a null message the user gets no dialog, only the hidden loading state.
            if (message != null) {
                DialogHelper.showMessage(evneTorFragment, evneTorFragment.translate("General", "error"), message, evneTorFragment.translate("General", "ok"));
            }
        } else if (operationResult instanceof OperationResult.Loading) {
            // Only Loading shows the spinner; Success and Error both hide it, so Loading followed
            // by either one restores the view.
            evneTorFragment.showLoading();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        EvneTorFragment evneTorFragment = this.fragment;
        // Every failure produces the same translated QR parse error dialog; the exception itself
        // is never shown, and the labels come from getLanguageApi rather than translate.
        Intrinsics.checkNotNullParameter(evneTorFragment, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        DialogHelper.showMessage(evneTorFragment, evneTorFragment.getLanguageApi().getLabel("General", "error"), evneTorFragment.getLanguageApi().getLabel("IPS.Scan", "qrCodeParseError"), evneTorFragment.getLanguageApi().getLabel("General", "ok"));
    }
}
