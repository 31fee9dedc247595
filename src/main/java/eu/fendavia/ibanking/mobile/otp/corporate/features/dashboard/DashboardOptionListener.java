/*
 * Acts on an option picked from a dashboard menu. "settings" sends the fragment's navigation view
 * model to the profile graph, and "changeCompany" converts the legal entities stored in
 * SessionHolder and opens the fragment's chooser dialog with them. Any other id is ignored.
 */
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

import navigation.NavigationActions;
import java.util.List;

import session.SessionHolder;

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
            // Only the profile graph id is passed, with no arguments going with it.
            NavigationActions.navigateToGraph(R.id.profile_nav_graph, dashboardFragment.getNavigationViewModel());
        } else if (Intrinsics.areEqual(optionId, "changeCompany")) {
            Fragment dashboardFragment = this.fragment;
            GetLegalEntitiesResult getLegalEntitiesResult = SessionHolder.legalEntities;
            dashboardFragment.getClass();
            // Without legal entities in the session, choosing change company does nothing.
            if (getLegalEntitiesResult != null) {
                List legalEntities = LegalEntity.LegalEntityFactory.toLegalEntities(getLegalEntitiesResult);
                // A null result from toLegalEntities throws here rather than opening an empty
                // dialog, and the list is then copied into a new ArrayList for the dialog.
                Intrinsics.checkNotNull(legalEntities);
                // The dialog's callbacks (the picked entity is posted, closing does nothing) are
                // the dashboard's own.
                this.fragment.openChooseLegalEntityDialog(new ArrayList(legalEntities));
            }
        }
    }
}
