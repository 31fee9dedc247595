/*
 * Resumes a postponed enter transition once the view tree is about to draw. kind picks which of
 * four fragment types the held fragment is cast to. 0 is the accounts list, 1 is SymeLia and 2 is
 * LanviVik. Any other value is treated as Sales. A fragment that does not match its kind throws
 * ClassCastException at the first pre-draw.
 */
package listeners;

import android.view.ViewTreeObserver;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.AccountsListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.symeLia.SymeLiaFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.symeLiaAndPackages.lanviVik.LanviVikFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.sales.functionality.fragment.main.SalesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    // Selects which fragment type the held fragment is cast to.
    public final int kind;

    /**
     * Must be an instance of the type that kind selects.
     */
    public final BaseFragment fragment;

    public PreDrawListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        // Each branch differs only in the cast, so adding a fragment type means adding a case and
        // using its kind value at construction.
        switch (this.kind) {
            case 0:
                AccountsListFragment accountsListFragment = (AccountsListFragment) this.fragment;
                int noFlag = AccountsListFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(accountsListFragment, "");
                // Starts the enter transition that the fragment postponed, now that its views are
                // laid out.
                accountsListFragment.startPostponedEnterTransition();
                // Returning true lets the current frame draw.
                return true;
            case 1:
                SymeLiaFragment symeLiaFragment = (SymeLiaFragment) this.fragment;
                int defaultId = SymeLiaFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(symeLiaFragment, "");
                symeLiaFragment.startPostponedEnterTransition();
                return true;
            case 2:
                LanviVikFragment lanviVikFragment = (LanviVikFragment) this.fragment;
                int tabPackages = LanviVikFragment.TAB_PACKAGES;
                Intrinsics.checkNotNullParameter(lanviVikFragment, "");
                lanviVikFragment.startPostponedEnterTransition();
                return true;
            // Catches every kind other than 0, 1 and 2, including negative values.
            default:
                SalesFragment salesFragment = (SalesFragment) this.fragment;
                int zeroFlag = SalesFragment.ZERO_FLAG;
                Intrinsics.checkNotNullParameter(salesFragment, "");
                salesFragment.startPostponedEnterTransition();
                return true;
        }
    }
}
