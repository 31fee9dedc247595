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

/**
 * Serves two roles, picked by the type passed at construction. As an Observer, type 0 handles
 * visible cards, type 1 legal entities, and any other value push deactivation. As an
 * ActivityResultCallback, it receives the notification permission answer whatever the type is.
 */
public final class ProfileNotificationsAccountsObserver implements Observer, ActivityResultCallback {
    public final ProfileNotificationsFragment fragment;
    public final int type;

    public ProfileNotificationsAccountsObserver(ProfileNotificationsFragment profileNotificationsFragment, int type) {
        this.type = type;
        this.fragment = profileNotificationsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // obj must be an OperationResult or the cast throws. Results other than Loading, Success
        // and Error are ignored.
        switch (this.type) {
            case 0:
                ProfileNotificationsFragment this$0 = this.fragment;
                OperationResult result = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (result instanceof OperationResult.Success) {
                    List<VisibleCardsData> list = (List) ((OperationResult.Success) result).value;
                    // binding must be assigned before results arrive; each access throws if it is
                    // still unset.
                    ProfileNotificationsBinding binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    CardsAdministrationViewModel cardsViewModel = this$0.getCardsAdministrationViewModel();
                    if (list != null) {
                        for (VisibleCardsData visibleCardsData : list) {
                            Integer webStatus = visibleCardsData.getWebStatus();
                            if (webStatus == null || webStatus.intValue() != 2) {
                                continue;
                            }
                            break;
                        }
                    }
                    cardsViewModel.getClass();
                    this$0.getAccountsAdministrationViewModel().getClass();
                    return;
                } else if (result instanceof OperationResult.Error) {
                    NetworkError it = ((OperationResult.Error) result).error;
                    ProfileNotificationsBinding binding = this$0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = this$0.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Error order: stop progress, hide the content, then show the placeholder with
                    // the visible-cards error handler.
                    ViewExtensionsKt.hide(binding2.contentLayout);
                    ProfileNotificationsBinding binding3 = this$0.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.standardDataErrorPlaceholder.showError(it, new ProfileNotificationsFragmentOnGetVisibleCardsError1(this$0));
                    return;
                } else if (result instanceof OperationResult.Loading) {
                    this$0.showContent();
                    return;
                } else {
                    return;
                }
            case 1:
                ProfileNotificationsFragment this$02 = this.fragment;
                OperationResult result2 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (result2 instanceof OperationResult.Success) {
                    List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse> list2 = (List) ((OperationResult.Success) result2).value;
                    ProfileNotificationsBinding binding = this$02.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = this$02.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Success clears any earlier error placeholder, but contentLayout is not shown
                    // here.
                    ViewExtensionsKt.hide(binding2.standardDataErrorPlaceholder);
                    if (list2 != null) {
                        // accounts is assigned before the default IPS account load starts. The
                        // default-account branch of ProfileNotificationsObserver reads this field
                        // when its result arrives. A null list stores nothing and starts no load.
                        this$02.accounts = list2;
                        this$02.getDefaultIpsAccountViewModel().loadDefaultIpsAccount();
                        // Only the first legal entity counts; an empty list leaves the default
                        // account selection as it is.
                        if (list2.isEmpty()) {
                            return;
                        }
                        List<GetLegalEntitiesWithAuthorizedAccountUnauthorizedResponse.AuthorizedAccount> authorizedAccounts = list2.get(0).getAuthorizedAccounts();
                        // Only an existing but empty account list disables the default account selection
                        if (authorizedAccounts == null || !authorizedAccounts.isEmpty()) {
                            return;
                        }
                        ProfileNotificationsBinding binding3 = this$02.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // With no authorized accounts, the button is disabled and the explanation
                        // goes into noDefaultAccountText. That is the same view the
                        // default-account branch shows when no account is set.
                        binding3.defaultAccountButton.setEnabled(false);
                        ProfileNotificationsBinding binding4 = this$02.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding4.noDefaultAccountText.setText(this$02.getLanguageApi().translate("Profile.DefaultAccount", "noAuthorizedIpsAccounts"));
                        return;
                    }
                    return;
                } else if (result2 instanceof OperationResult.Error) {
                    return;
                } else if (result2 instanceof OperationResult.Loading) {
                    this$02.showContent();
                    return;
                } else {
                    return;
                }
            // Handles push deactivation for every type other than 0 and 1.
            default:
                ProfileNotificationsFragment this$03 = this.fragment;
                OperationResult result3 = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                if (result3 instanceof OperationResult.Success) {
                    ProfileNotificationsBinding binding = this$03.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = this$03.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding2.standardDataErrorPlaceholder);
                    ProfileNotificationsBinding binding3 = this$03.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Content is restored and the placeholder hidden before the confirmation
                    // dialog opens.
                    ViewExtensionsKt.show(binding3.contentLayout);
                    DialogHelper.showDialog(this$03, this$03.getLanguageApi().translate("General", "loggedOut"), this$03.getLanguageApi().translate("Profile", "pushDeactivated"), this$03.getLanguageApi().translate("General", "ok"));
                    return;
                } else if (result3 instanceof OperationResult.Error) {
                    NetworkError it2 = ((OperationResult.Error) result3).error;
                    ProfileNotificationsBinding binding = this$03.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewExtensionsKt.hide(binding.progressIndicator);
                    ProfileNotificationsBinding binding2 = this$03.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The error callback is a shared singleton that holds no reference to this
                    // fragment, unlike the other error handlers.
                    binding2.standardDataErrorPlaceholder.showError(it2, ProfileNotificationsFragmentOnDeactivatePushError1.INSTANCE);
                    return;
                } else if (result3 instanceof OperationResult.Loading) {
                    this$03.showContent();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ProfileNotificationsFragment this$0 = this.fragment;
        Boolean isGranted = (Boolean) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isGranted.booleanValue()) {
            // Activation runs only after the permission is granted; a refusal shows the denied
            // dialog instead and does not activate.
            this$0.invokeActivatePush();
        } else {
            this$0.handlePermissionDenied();
        }
    }
}
