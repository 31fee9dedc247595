package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard;

import androidx.fragment.app.Fragment;

import app.dialog.StringCallback;

import kotlin.jvm.internal.Intrinsics;

import com.seldedex.holos.data.model.response.GetLegalEntitiesResult;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.ChooseLegalEntityDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.model.LegalEntity;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel;

import java.util.ArrayList;

import app.profile.UserProfileWidgetState;

import app.barcode.ViewInflater;

import session.SessionHolder;

/**
 * Handles the dashboard option menu. Only "settings" and "changeCompany" act; any other id is
 * ignored.
 */
public final class DashboardOptionListener implements StringCallback {
    public final DashboardFragment fragment;

    public DashboardOptionListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override // app.dialog.StringCallback
    public final void accept(String optionId) {
        Intrinsics.checkNotNullParameter(optionId, "optionId");
        if (Intrinsics.areEqual(optionId, "settings")) {
            DashboardFragment dashboardFragment = this.fragment;
            UserProfileWidgetState userProfileWidgetState = DashboardFragment.userProfileConfig;
            ViewInflater.navigateToGraph(R.id.profile_nav_graph, (NavigationViewModel) dashboardFragment.navigationViewModel.getValue());
        } else if (Intrinsics.areEqual(optionId, "changeCompany")) {
            Fragment dashboardFragment2 = this.fragment;
            // The legal entities come from the session. When none are cached, "changeCompany" does
            // nothing and shows no dialog.
            GetLegalEntitiesResult getLegalEntitiesResult = SessionHolder.legalEntities;
            UserProfileWidgetState userProfileWidgetState2 = DashboardFragment.userProfileConfig;
            dashboardFragment2.getClass();
            if (getLegalEntitiesResult != null) {
                int defaultValue = ChooseLegalEntityDialog.DEFAULT_VALUE;
                ArrayList legalEntities = LegalEntity.LegalEntityFactory.toLegalEntities(getLegalEntitiesResult);
                Intrinsics.checkNotNull(legalEntities);
                ChooseLegalEntityDialog newInstance = ChooseLegalEntityDialog.Companion.newInstance(legalEntities);
                // Both dialog callbacks are shared singletons, so they hold no reference to this
                // fragment.
                DashboardFragment$openChooseLegalEntityDialog$1 listener = DashboardFragment$openChooseLegalEntityDialog$1.INSTANCE;
                Intrinsics.checkNotNullParameter(listener, "listener");
                newInstance.onEntitySelected = listener;
                DashboardFragment$openChooseLegalEntityDialog$2 listener2 = DashboardFragment$openChooseLegalEntityDialog$2.INSTANCE;
                Intrinsics.checkNotNullParameter(listener2, "listener");
                newInstance.onClose = listener2;
                newInstance.show(dashboardFragment2.getChildFragmentManager(), "");
            }
        }
    }
}
