/*
 * Serves the dashboard fragment as both a lifecycle Observer and its pull-to-refresh listener,
 * with kind choosing what onChanged expects. Kind 0 takes a result holding a list of document
 * previews and either passes it on or falls back to the default profile image. Other kinds take a
 * profile list and update the legal entity name. onRefresh stops the spinner and posts a sticky
 * dismiss event.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import kotlin.jvm.internal.Intrinsics;

import app.core2.AmountFormatter;
import app.core2.OperationResult;

import databinding.DashboardBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.documents.network.data.remote.model.response.DocumentTypeUploadPreviewV4;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.GetUserDataProfileSOGResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;

import home.DismissEvent;

import navigation.FragmentNavigation;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public final class DashboardDataObserver implements Observer, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Fixed at construction: 0 selects the document preview branch of onChanged and any other
     * value the profile branch, while onRefresh ignores it.
     */
    public final int kind;
    public final DashboardFragment fragment;

    public DashboardDataObserver(DashboardFragment dashboardFragment, int kind) {
        this.kind = kind;
        this.fragment = dashboardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                DashboardFragment dashboardFragment = this.fragment;
                OperationResult operationResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                if (operationResult instanceof OperationResult.Success) {
                    List documents = (List) ((OperationResult.Success) operationResult).value;
                    if (documents != null) {
                        // Only the first entry is checked: if its content is valid text the whole
                        // list goes to the fragment, otherwise, as for an empty list, the default
                        // image loads.
                        if (!documents.isEmpty() && StringExtKt.isValidText(((DocumentTypeUploadPreviewV4) documents.get(0)).getDocumentContent())) {
                            dashboardFragment.onGetDocumentTypeUploadPreviewV4Success(documents);
                            return;
                        } else {
                            dashboardFragment.loadDefaultProfileImage();
                            return;
                        }
                    }
                    // A Success carrying a null list changes nothing, applying neither the
                    // previews nor the default image.
                    return;
                } else if (operationResult instanceof OperationResult.Error) {
                    dashboardFragment.loadDefaultProfileImage();
                    return;
                } else {
                    // Results other than Success and Error, such as a loading state, are ignored.
                    return;
                }
            default:
                DashboardFragment dashboard = this.fragment;
                OperationResult profileResult = (OperationResult) obj;
                Intrinsics.checkNotNullParameter(dashboard, "this$0");
                // As in case 0, a null or empty list and any result that is neither Success nor
                // Error leave the name unchanged.
                if (profileResult instanceof OperationResult.Success) {
                    List profiles = (List) ((OperationResult.Success) profileResult).value;
                    if (profiles != null && !profiles.isEmpty()) {
                        GetUserDataProfileSOGResponse firstProfile = (GetUserDataProfileSOGResponse) profiles.get(0);
                        // A missing first profile or first name returns with no update, yet an
                        // Error below does update, so a failed load refreshes the name while an
                        // incomplete one does not.
                        if (firstProfile != null && firstProfile.getFirstName() != null) {
                            dashboard.updateLegalEntityName();
                            return;
                        }
                        return;
                    }
                    return;
                } else if (profileResult instanceof OperationResult.Error) {
                    // The error is only checked for null, and updateLegalEntityName takes no
                    // argument, so failure and success update the name the same way.
                    Intrinsics.checkNotNullParameter(((OperationResult.Error) profileResult).error, "error");
                    dashboard.updateLegalEntityName();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        DashboardFragment dashboardFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
        DashboardBinding binding = dashboardFragment.binding;
        if (binding != null) {
            // The spinner is turned off at once and no reload starts here; the only other effect
            // is the event below.
            binding.swipeToRefresh.setRefreshing(false);
            // postSticky keeps the last DismissEvent in the default EventBus, so subscribers that
            // register later still receive it.
            EventBus.getDefault().postSticky(DismissEvent.INSTANCE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
