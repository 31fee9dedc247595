/*
 * Two-page adapter for the loan transactions screen, built entirely in the constructor from the
 * fragment's current loan item. The annuity plan page gets the loan account number and currency
 * code as arguments, and the history page gets the account number. Both tab titles are looked up
 * as texts through the fragment's SecureStorage. Pages and titles are then fixed for the adapter's
 * lifetime, and getItem, getCount and getPageTitle only read the two lists.
 */
package animators;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.core2.AmountFormatter;
import storage.SecureStorage;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.LoanTransactionsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.LoanHistoryFragment;

import java.util.List;

import kotlin.Pair;

public final class LoanTransactionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page fragments in tab order: index 0 is the annuity plan and index 1 is the history;
     * getCount returns this size, 2.
     */
    public final List<Fragment> fragments;
    public final List<String> titles;

    public LoanTransactionsPagerAdapter(LoanTransactionsFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);

        // Read once at construction, so a later change of the view model's loan item does not
        // reach pages that were already built.
        String loanAccountNumber = fragment.getViewModel().getLoanItem().getLoanAccountNumber();
        String currencyCode = fragment.getViewModel().getLoanItem().getCurrencyCode();

        LoansAnnuityPlanFragment loansAnnuityPlanFragment = new LoansAnnuityPlanFragment();

        // Each pair becomes one Bundle entry keyed by its first value; for example,
        // argLoanAccountNumber maps to the account number read above.
        Pair<String, Object>[] pairs = new Pair[2];
        pairs[0] = new Pair<>("argLoanAccountNumber", loanAccountNumber);
        pairs[1] = new Pair<>("currencyCode", currencyCode);

        loansAnnuityPlanFragment.setArguments(BundleKt.bundleOf(pairs));

        // History gets the loan's loanAccountNumber too (a LoanItem holds no other account
        // number), under the same "argLoanAccountNumber" key.
        String historyAccountNumber = fragment.getViewModel().getLoanItem().getLoanAccountNumber();

        LoanHistoryFragment loanHistoryFragment = new LoanHistoryFragment();

        Pair<String, Object>[] historyPairs = new Pair[1];

        historyPairs[0] = new Pair<>("argLoanAccountNumber", historyAccountNumber);

        loanHistoryFragment.setArguments(BundleKt.bundleOf(historyPairs));

        Fragment[] fragments = new Fragment[2];
        fragments[0] = loansAnnuityPlanFragment;
        fragments[1] = loanHistoryFragment;

        this.fragments = AmountFormatter.toList(fragments);

        String[] tabTitles = new String[2];

        SecureStorage secureStorage = fragment.getSecureStorage();

        String section = "LoanTransactions";
        String annuityPlanKey = "tabAnnuityPlan";
        String repaymentsKey = "tabRepayments";

        // Each title comes from the service's getText call, using the "LoanTransactions" section
        // and a tab key.
        tabTitles[0] = secureStorage.getText(section, annuityPlanKey);

        // tabTitles[1] must line up with fragments[1], so titles and pages stay in step.
        tabTitles[1] = fragment.getSecureStorage().getText(section, repaymentsKey);

        this.titles = AmountFormatter.toList(tabTitles);
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be 0 or 1; any other value fails in List.get with
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share indexes with the fragments, so position 1 gives the repayments title for
        // the history page.
        return titles.get(position);
    }
}
