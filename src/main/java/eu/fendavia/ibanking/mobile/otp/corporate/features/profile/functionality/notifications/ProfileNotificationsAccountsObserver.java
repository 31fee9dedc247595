/*
 * Routes LiveData results and one permission result from the profile notifications screen into
 * ProfileNotificationsFragment's views. The type given to the constructor picks the branch for
 * every onChanged call. Type 0 handles a list of VisibleCardsData, type 1 handles a list of legal
 * entities with authorized accounts, and any other value handles a result whose success shows a
 * dialog with the Profile/pushDeactivated text. In each branch, Loading calls
 * fragment.showContent(), while Success and Error read fragment.binding, which must be set by then
 * or the read throws UninitializedPropertyAccessException. Branch 1 writes fragment.accounts,
 * which the default branch of ProfileNotificationsObserver later reads. onActivityResult ignores
 * type and turns a Boolean into a call to invokeActivatePush or handlePermissionDenied.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.cards.CardsAdministrationViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleCardsData;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import java.util.List;

import app.binding.ProfileNotificationsBinding;

import app.core2.OperationResult;

import app.network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

import dialogs.DialogHelper;

public final class ProfileNotificationsAccountsObserver implements Observer, ActivityResultCallback {
    public final ProfileNotificationsFragment fragment;
    /**
     * Fixed at construction and never changed, so one instance always takes the same branch. Only
     * 0 and 1 are matched exactly; every other int, negative ones included, falls to the default
     * branch.
     */
    public final int type;

    public ProfileNotificationsAccountsObserver(ProfileNotificationsFragment profileNotificationsFragment, int type) {
        this.type = type;
        this.fragment = profileNotificationsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                // The cast throws ClassCastException unless the LiveData emits OperationResult
                // values. A null value passes the cast, matches none of the instanceof checks and
                // falls to the final silent return.
                OperationResult result = (OperationResult) obj;
                // Fails fast if the constructor was given a null fragment, before any view is
                // touched.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result instanceof OperationResult.Success) {
                    // Unchecked cast: the list is trusted to hold VisibleCardsData. A null value
                    // is allowed and is handled by the null check below.
                    List<VisibleCardsData> visibleCards = (List) ((OperationResult.Success) result).value;
                    ProfileNotificationsBinding binding = fragment.binding;
                    // A null binding means the fragment's view is not bound. This Kotlin helper
                    // throws UninitializedPropertyAccessException, so the throw null after it is
                    // never reached. The same guard repeats before every binding read in both
                    // files.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    CardsAdministrationViewModel cardsViewModel = fragment.getCardsAdministrationViewModel();
                    // Stops at the first card whose webStatus is exactly 2. A null status or any
                    // other number moves on to the next card, and a null or empty list skips the
                    // scan.
                    if (visibleCards != null) {
                        for (VisibleCardsData visibleCardsData : visibleCards) {
                            Integer webStatus = visibleCardsData.getWebStatus();
                            if (webStatus == null || webStatus.intValue() != 2) {
                                continue;
                            }
                            break;
                        }
                    }
                    // Calling getClass() on a null reference throws NullPointerException, so this
                    // line and the next fail if either view-model getter returns null.
                    cardsViewModel.getClass();
                    fragment.getAccountsAdministrationViewModel().getClass();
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
                    ViewExtensionsKt.hide(binding2.contentLayout);
                    ProfileNotificationsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The callback object is built around the same fragment and is handed to the
                    // placeholder together with the NetworkError.
                    binding3.standardDataErrorPlaceholder.showError(error, new ProfileNotificationsFragmentOnGetVisibleCardsError1(fragment));
                    return;
                } else if (result instanceof OperationResult.Loading) {
                    fragment.showContent();
                    return;
                } else {
                    // Any other OperationResult subtype, or null, changes nothing.
                    return;
                }
            case 1:
                OperationResult result2 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result2 instanceof OperationResult.Success) {
                    List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse> legalEntities = (List) ((OperationResult.Success) result2).value;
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
                    // Hiding the placeholder on success clears an error shown by an earlier failed
                    // attempt.
                    ViewExtensionsKt.hide(binding2.standardDataErrorPlaceholder);
                    if (legalEntities != null) {
                        // Stored before the emptiness checks, so an empty list also replaces any
                        // previous accounts value.
                        fragment.accounts = legalEntities;
                        // Requested for every non-null list, including an empty one. This happens
                        // before the checks below can return early.
                        fragment.getDefaultIpsAccountViewModel().loadDefaultIpsAccount();
                        // Only the first legal entity counts; an empty list leaves the default
                        // account selection as it is.
                        if (legalEntities.isEmpty()) {
                            return;
                        }
                        List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts = legalEntities.get(0).getAuthorizedAccounts();
                        // Only an existing but empty account list disables the default account selection
                        if (authorizedAccounts == null || !authorizedAccounts.isEmpty()) {
                            return;
                        }
                        // Example: one entity whose authorizedAccounts is an empty list disables
                        // defaultAccountButton and sets noDefaultAccountText to the translated
                        // noAuthorizedIpsAccounts text. If that list is null or has one account,
                        // both views stay as they were.
                        ProfileNotificationsBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding3.defaultAccountButton.setEnabled(false);
                        ProfileNotificationsBinding binding4 = fragment.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding4.noDefaultAccountText.setText(fragment.getLanguageApi().translate("Profile.DefaultAccount", "noAuthorizedIpsAccounts"));
                        return;
                    }
                    // A null list only hides the progress indicator and the placeholder.
                    // fragment.accounts keeps its previous value and no load is requested.
                    return;
                } else if (result2 instanceof OperationResult.Error) {
                    // Errors are ignored here. Unlike the other branches, the progress indicator
                    // and placeholder are left untouched.
                    return;
                } else if (result2 instanceof OperationResult.Loading) {
                    fragment.showContent();
                    return;
                } else {
                    return;
                }
            // Reached for every type other than 0 and 1. The success payload is never read, only
            // the fact of success.
            default:
                OperationResult result3 = (OperationResult) obj;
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
                    ViewExtensionsKt.hide(binding2.standardDataErrorPlaceholder);
                    ProfileNotificationsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // contentLayout is shown explicitly, because an Error result in type 0 or 1
                    // may have hidden it earlier.
                    ViewExtensionsKt.show(binding3.contentLayout);
                    // The three translated texts are General/loggedOut, Profile/pushDeactivated
                    // and General/ok, passed to the dialog helper in that order.
                    DialogHelper.showDialog(fragment, fragment.getLanguageApi().translate("General", "loggedOut"), fragment.getLanguageApi().translate("Profile", "pushDeactivated"), fragment.getLanguageApi().translate("General", "ok"));
                    return;
                } else if (result3 instanceof OperationResult.Error) {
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
                    // A shared singleton callback is passed instead of a new object, so it carries
                    // no reference to this fragment.
                    binding2.standardDataErrorPlaceholder.showError(error, ProfileNotificationsFragmentOnDeactivatePushError1.INSTANCE);
                    return;
                } else if (result3 instanceof OperationResult.Loading) {
                    fragment.showContent();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The cast throws ClassCastException for a non-Boolean value. A null value passes the cast
        // but throws NullPointerException when unboxed on the next check.
        Boolean isGranted = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (isGranted.booleanValue()) {
            fragment.invokeActivatePush();
        } else {
            fragment.handlePermissionDenied();
        }
    }
}
