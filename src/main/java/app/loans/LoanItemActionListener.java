/*
 * Handles taps on loan list rows for the loans list fragment. An options tap is broadcast as an
 * event on the default EventBus. A row tap records the chosen loan in the fragment's view models
 * and then opens the loan details screen.
 */
package app.loans;

import android.view.View;

import listeners.ItemClickListener;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.contextMenu.LoanMenuViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.list.LoansListFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.network.data.local.model.LoanItem;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductData;

import kotlin.jvm.internal.Intrinsics;

import loanmenu.LoanContextAction;

import utils.DimensionUtils;

import org.greenrobot.eventbus.EventBus;

public final class LoanItemActionListener implements ItemClickListener {
    public final LoansListFragment fragment;

    public LoanItemActionListener(LoansListFragment loansListFragment) {
        this.fragment = loansListFragment;
    }

    @Override
    public final void onOptionsClick(View view, Object item) {
        // The cast throws ClassCastException for anything that is not a LoanItem, and the item
        // itself is not null-checked here.
        LoanItem loanItem = (LoanItem) item;
        Intrinsics.checkNotNullParameter(view, "view");
        EventBus.getDefault().post(new LoanContextAction.OpenContextMenuFromList(view, loanItem));
    }

    @Override
    public final void onItemClick(View view, Object item) {
        LoanItem loanItem = (LoanItem) item;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(loanItem, "item");
        // The loan is stored before navigating so the details screen finds it already set.
        this.fragment.getSharedViewModel().loanItem = loanItem;
        this.fragment.getLoanMenuViewModel().loanItem = loanItem;
        LoansListFragment loansListFragment = this.fragment;
        // The header uses the translated LoanDetails title, a fixed default loan icon, and the
        // loan's custom name and arrangement number.
        loansListFragment.getLoanMenuViewModel().productData = new ProductData(loansListFragment.getLanguageApi().translate("LoanDetails", "title"), "ic_loan_default.png", loanItem.getCustomName(), loanItem.getArrangementNumber(), null, null, false);
        DimensionUtils.navigate(this.fragment, R.id.loanDetailsFragment, null, null, 0, false, 30);
    }
}
