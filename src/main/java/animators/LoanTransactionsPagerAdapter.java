package animators;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import bundles.BundleUtils;
import app.core2.AmountFormatter;
import storage.SecureStorage;

import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.LoanTransactionsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.annuityPlan.LoansAnnuityPlanFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.loans.functionality.transactions.history.LoanHistoryFragment;

import java.util.List;

import kotlin.Pair;

/**
 * Two fixed loan tabs, the annuity plan followed by the history. Titles are built in the same
 * order as the pages.
 */
public final class LoanTransactionsPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final List<String> titles;

    public LoanTransactionsPagerAdapter(LoanTransactionsFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);

        int defaultIndex = LoanTransactionsFragment.defaultIndex;

        // Both values are read from the loan held by the view model when the adapter is created,
        // so a later change to the loan is not reflected.
        String loanAccountNumber = fragment.getViewModel().getLoanItem().getLoanAccountNumber();
        String currencyCode = fragment.getViewModel().getLoanItem().getCurrencyCode();

        LoansAnnuityPlanFragment loansAnnuityPlanFragment = new LoansAnnuityPlanFragment();

        Pair<String, Object>[] pairs = new Pair[2];
        // These argument keys must match the keys the annuity plan fragment reads.
        Pair<String, Object> pair1 = new Pair<>("argLoanAccountNumber", loanAccountNumber);
        Pair<String, Object> pair2 = new Pair<>("currencyCode", currencyCode);
        pairs[0] = pair1;
        pairs[1] = pair2;

        loansAnnuityPlanFragment.setArguments(BundleUtils.bundleOf(pairs));

        // History gets the loan's loanAccountNumber too (a LoanItem holds no other account
        // number), under the same "argLoanAccountNumber" key.
        String loanAccountNumber2 = fragment.getViewModel().getLoanItem().getLoanAccountNumber();

        LoanHistoryFragment loanHistoryFragment = new LoanHistoryFragment();

        Pair<String, Object>[] pairs2 = new Pair[1];
        Pair<String, Object> pair3 = new Pair<>("argLoanAccountNumber", loanAccountNumber2);

        pairs2[0] = pair3;

        loanHistoryFragment.setArguments(BundleUtils.bundleOf(pairs2));

        // Order here fixes the tab order: index 0 is the annuity plan and index 1 is the history.
        Fragment[] fragments = new Fragment[2];
        fragments[0] = loansAnnuityPlanFragment;
        fragments[1] = loanHistoryFragment;

        this.fragments = AmountFormatter.toList(fragments);

        String[] stringArray = new String[2];

        SecureStorage instance = fragment.getSecureStorage();

        String transactions = "LoanTransactions";
        String transactions2 = "tabAnnuityPlan";
        String transactions3 = "tabRepayments";

        // Each title comes from the service's encrypt call, using the "LoanTransactions" section
        // and a tab key.
        String encrypted_title = instance.encrypt(transactions, transactions2);

        stringArray[0] = encrypted_title;
        String encrypted_title2 = (fragment.getSecureStorage()).encrypt(transactions, transactions3);

        // stringArray[1] must line up with fragments[1], so titles and pages stay in step.
        stringArray[1] = encrypted_title2;

        this.titles = AmountFormatter.toList(stringArray);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 1 throw IndexOutOfBoundsException.
        String title = titles.get(position);

        return title;
    }
}
