/*
 * Applies OperationResult values from the profile notifications screen to
 * ProfileNotificationsFragment's views. The type given to the constructor chooses one of five
 * branches for every onChanged call. Every branch maps Loading to fragment.showContent(), and maps
 * Error to hiding the progress indicator and showing the NetworkError in
 * standardDataErrorPlaceholder with a callback object specific to that branch. The branches differ
 * mainly on Success. Type 0 only hides the progress indicator, type 1 passes the user
 * configuration to showUserConfiguration, and type 2 reveals the content and shows a dialog with
 * the Profile/pushActivated text. Type 3 does nothing on success, and any other type fills the
 * default account section from an account number. That last branch reads fragment.accounts, which
 * the type 1 branch of ProfileNotificationsAccountsObserver stores, so a valid number that arrives
 * before that list is stored throws UninitializedPropertyAccessException.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications;

import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserConfigurationResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.SafeClickListenerKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

import java.util.Iterator;
import java.util.List;

import app.binding.ProfileNotificationsBinding;

import app.network.NetworkError;

import app.core2.OperationResult;

import kotlin.jvm.internal.Intrinsics;

import dialogs.DialogHelper;

public final class ProfileNotificationsObserver implements Observer {
    public final ProfileNotificationsFragment fragment;
    /**
     * Set once. Values 0 to 3 match their own cases; every other int reaches the default branch,
     * which handles the account-number result.
     */
    public final int type;

    public ProfileNotificationsObserver(ProfileNotificationsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * value must be an OperationResult or the cast throws ClassCastException. Only Loading, Success
     * and Error are handled; any other value returns without touching the views.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                OperationResult result = (OperationResult) value;
                // Fails fast on a null fragment before any binding is read. Each branch repeats
                // this check.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Loading) {
                    fragment.showContent();
                    return;
                } else if (result instanceof OperationResult.Success) {
                    ProfileNotificationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Success here only hides the progress indicator. contentLayout and the error
                    // placeholder keep whatever state earlier results left them in.
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    return;
                } else if (result instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) result).error;
                    ProfileNotificationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // contentLayout is hidden before the error is shown, so only the placeholder
                    // remains visible.
                    ViewExtensionsKt.hide(binding2.contentLayout);
                    ProfileNotificationsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The placeholder receives a callback object that holds this fragment,
                    // together with the NetworkError from the result.
                    binding3.standardDataErrorPlaceholder.showError(error, new ProfileNotificationsFragmentOnSetDefaultFlagError1(fragment));
                    return;
                } else {
                    return;
                }
            case 1:
                OperationResult result2 = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result2 instanceof OperationResult.Success) {
                    // The cast throws ClassCastException for any other payload type, while a null
                    // payload is passed on as null. This branch itself changes no view on success.
                    fragment.showUserConfiguration((GetUserConfigurationResponse) ((OperationResult.Success) result2).value);
                    return;
                } else if (result2 instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) result2).error;
                    ProfileNotificationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding2.contentLayout);
                    ProfileNotificationsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Same error layout as type 0: progress and content are hidden, then the
                    // placeholder shows the error with its own fragment-bound callback.
                    binding3.standardDataErrorPlaceholder.showError(error, new ProfileNotificationsFragmentOnErrorSetUserConfiguration1(fragment));
                    return;
                } else if (result2 instanceof OperationResult.Loading) {
                    fragment.showContent();
                    return;
                } else {
                    return;
                }
            case 2:
                OperationResult result3 = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result3 instanceof OperationResult.Success) {
                    ProfileNotificationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Clearing the placeholder and then showing contentLayout undoes an earlier
                    // error state before the dialog appears.
                    ViewExtensionsKt.hide(binding2.standardDataErrorPlaceholder);
                    ProfileNotificationsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.show(binding3.contentLayout);
                    // The dialog is given General/loggedOut, Profile/pushActivated and General/ok
                    // as translated texts, in that order.
                    DialogHelper.showDialog(fragment, fragment.getLanguageApi().translate("General", "loggedOut"), fragment.getLanguageApi().translate("Profile", "pushActivated"), fragment.getLanguageApi().translate("General", "ok"));
                    return;
                } else if (result3 instanceof OperationResult.Error) {
                    // This error path keeps contentLayout visible and only hides the progress
                    // indicator before filling the placeholder.
                    NetworkError error = ((OperationResult.Error) result3).error;
                    ProfileNotificationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.standardDataErrorPlaceholder.showError(error, new ProfileNotificationsFragmentOnActivateDeviceTokenError1(fragment));
                    return;
                } else if (result3 instanceof OperationResult.Loading) {
                    fragment.showContent();
                    return;
                } else {
                    return;
                }
            case 3:
                OperationResult result4 = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Success returns at once, so the progress indicator and content stay as the
                // previous result left them.
                if (result4 instanceof OperationResult.Success) {
                    return;
                } else if (result4 instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) result4).error;
                    ProfileNotificationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding2.contentLayout);
                    ProfileNotificationsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The callback passed here is built around the fragment, like the other
                    // branches except the shared singleton in the accounts observer.
                    binding3.standardDataErrorPlaceholder.showError(error, new ProfileNotificationsFragmentOnGetAllAccountBalanceError1(fragment));
                    return;
                } else if (result4 instanceof OperationResult.Loading) {
                    fragment.showContent();
                    return;
                } else {
                    return;
                }
            default:
                // The payload is read as a nullable String account number. Both null and text
                // rejected by isValidText lead to the no-default-account layout below.
                OperationResult result5 = (OperationResult) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result5 instanceof OperationResult.Success) {
                    String accountNumber = (String) ((OperationResult.Success) result5).value;
                    ProfileNotificationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The section and its button are shown for every success, whether or not a
                    // number came back.
                    ViewExtensionsKt.show(binding2.defaultAccountLayout);
                    ProfileNotificationsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.show(binding3.defaultAccountButton);
                    ProfileNotificationsBinding binding4 = fragment.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    StyleableMaterialButton defaultAccountButton = binding4.defaultAccountButton;
                    // A null number attaches no listener here, so any listener the button already
                    // had stays in place.
                    if (accountNumber != null) {
                        SafeClickListenerKt.setSafeOnClickListener(defaultAccountButton,
                                new ProfileNotificationsFragmentOnGetDefaultIpsAccountSuccess111(defaultAccountButton, fragment, accountNumber));
                    }
                    // If isValidText ever returned true for null, the checkNotNull below would
                    // throw. A valid number takes the lookup path.
                    if (StringExtKt.isValidText(accountNumber)) {
                        Intrinsics.checkNotNull(accountNumber);
                        // fragment.accounts is a late-initialized list and is set only by the type
                        // 1 branch of the accounts observer. Reading it before then throws.
                        List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse> legalEntities = fragment.accounts;
                        if (legalEntities == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("accounts");
                            throw null;
                        }
                        // Only the first legal entity is searched. An empty list finds no account.
                        List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts = legalEntities.isEmpty() ? null : legalEntities.get(0).getAuthorizedAccounts();
                        GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount authorizedAccount = null;
                        if (authorizedAccounts != null) {
                            Iterator<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> accountIterator = authorizedAccounts.iterator();
                            while (true) {
                                if (accountIterator.hasNext()) {
                                    GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount next = accountIterator.next();
                                    // A null-safe equality check; the first account whose number
                                    // matches wins, and later duplicates are never examined.
                                    // Example: with accounts numbered X and Y and a default of Y,
                                    // the loop skips X and stops at Y.
                                    if (Intrinsics.areEqual(next.getAccountNumber(), accountNumber)) {
                                        authorizedAccount = next;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        ProfileNotificationsBinding binding5 = fragment.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // With no match, formatAccountNumber receives null and the name text is
                        // set to null. For example, a default number not
                        // among the first entity's authorized accounts leaves both fields without
                        // the account's data.
                        binding5.accountNumberText.setText(StringExtKt.formatAccountNumber(authorizedAccount != null ? authorizedAccount.getAccountNumber() : null));
                        ProfileNotificationsBinding binding6 = fragment.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding6.accountNameText.setText(authorizedAccount != null ? authorizedAccount.getCustomName() : null);
                    } else {
                        // Used when the number is null or not valid text: the number and name
                        // views are set gone and noDefaultAccountText is shown instead.
                        ProfileNotificationsBinding binding5 = fragment.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.gone(binding5.accountNumberText);
                        ProfileNotificationsBinding binding6 = fragment.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ViewExtensionsKt.gone(binding6.accountNameText);
                        ProfileNotificationsBinding binding7 = fragment.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The visibility of noDefaultAccountText is not reset on the valid-number
                        // path, so it keeps whatever state earlier results gave it.
                        ViewExtensionsKt.show(binding7.noDefaultAccountText);
                    }
                    return;
                } else if (result5 instanceof OperationResult.Error) {
                    NetworkError error = ((OperationResult.Error) result5).error;
                    ProfileNotificationsBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Error hides the whole content, including the default account section, and
                    // leaves only the placeholder with its fragment-bound callback.
                    ViewExtensionsKt.hide(binding2.contentLayout);
                    ProfileNotificationsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.standardDataErrorPlaceholder.showError(error, new ProfileNotificationsFragmentOnGetDefaultIpsAccountError1(fragment));
                    return;
                } else if (result5 instanceof OperationResult.Loading) {
                    fragment.showContent();
                    return;
                } else {
                    return;
                }
        }
    }
}
