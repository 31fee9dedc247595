/*
 * Keeps the main activity's bottom navigation bar in step with the current navigation destination.
 * On each destination change it reads the activity's bottomNavView and applies one of three view
 * actions: hide for a fixed set of destination ids, a splash-specific hide for the splash screen,
 * and show for everything else. It keeps no state besides the activity reference, so the bar's
 * visibility follows from the new destination alone and not from the previous one.
 */
package app.main;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.bottomNavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityDestinationListener implements NavController.OnDestinationChangedListener {
    /**
     * Read on every change instead of caching bottomNavView, so a bar assigned to the activity
     * after this listener was created is still used.
     */
    public final MainActivity activity;

    public MainActivityDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Called with the controller and the destination it has moved to. While the activity's
     * bottomNavView is null the call does nothing, and a change missed that way is not replayed,
     * so the bar keeps its old visibility until the next destination change after the view is set.
     */
    @Override
    public final void a(NavController navController, NavDestination navDestination) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.initialLayoutIndex;
        // A null activity fails here with an exception naming this$0, before the field read below
        // would fail with a plain NullPointerException.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(navController, "controller");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        // The view is read into a local once, so whichever branch runs acts on that same instance.
        BottomNavigationView bottomNavigationView = mainActivity.bottomNavView;
        if (bottomNavigationView != null) {
            // The destination's h value is matched against R.id constants. Any id not named in a
            // case, such as a screen added to a navigation graph later, falls to default and shows
            // the bar. A new screen that must hide the bar needs its own case in the first group.
            switch (navDestination.h) {
                // Every case from here down to unprocessedStatisticsFragment shares one body. The
                // list covers detail screens, the landing, confirmation, success and failure steps
                // of several flows, enrollment steps, and token, invoice, loan, insurance,
                // settings and menu screens. Case order does not matter, and Java rejects a
                // duplicate case label, so an id can sit in only one of the three groups.
                case R.id.CASSFailureFragment:
                case R.id.CASSuccessFragment:
                case R.id.accountHistoryDetailsFragment:
                case R.id.accountHistoryDetailsFragment2:
                case R.id.accounts_accountDetailsFragment:
                case R.id.accounts_accountBrisaViaFragment:
                case R.id.accounts_accountStatementsFragment:
                case R.id.accounts_accountValviTiaFragment:
                case R.id.accounts_accountsHistoryFragment:
                case R.id.archiveFragment:
                case R.id.beneficiariesListFragment:
                case R.id.budgetDetailsFragment:
                case R.id.budgetListFragment:
                case R.id.calendarFragment:
                case R.id.cardInstallmentDetailsFragment:
                case R.id.cardInstallmentsFragment:
                case R.id.cardTurnoverDetailsFragment:
                case R.id.cardTurnoverDetailsFragment2:
                case R.id.card_reserved_funds_fragment:
                case R.id.cards_card_details_fragment:
                case R.id.cards_card_turnover_fragment:
                case R.id.dordaLorConfirmationFragment:
                case R.id.dordaLorLandingFragment:
                case R.id.categoriesFragment:
                case R.id.categoriesManagementFragment:
                case R.id.detailsFragment:
                case R.id.digitalBankFragment:
                case R.id.digitalBankOffersFragment:
                case R.id.zenreNexFragment:
                case R.id.peldeRixOnCreditCardConfirmationFragment:
                case R.id.peldeRixOnCreditCardFailedFragment:
                case R.id.peldeRixOnCreditCardLandingFragment:
                case R.id.peldeRixOnCreditCardSuccessFragment:
                case R.id.enrollmentIndependentlyActivationCodeStep:
                case R.id.enrollmentIndependentlyInputStep:
                case R.id.enrollmentIndependentlyPinStep:
                case R.id.enrollmentLanding:
                case R.id.enrollmentSuccess:
                case R.id.enrollmentViaBranchOfficeOrContactCentre:
                case R.id.soldaZoCalculatorFragment:
                case R.id.soldaZoConfirmationFragment:
                case R.id.soldaZoFailedFragment:
                case R.id.soldaZoLandingFragment:
                case R.id.soldaZoSuccessFragment:
                case R.id.exchangeRateFragment:
                case R.id.symeLiaAndPackagesFragment:
                case R.id.quariTiaOrderConfirmationFragment:
                case R.id.quariTiaOrderDetailsFragment:
                case R.id.quariTiaOrderFailureFragment:
                case R.id.quariTiaOrderLandingFragment:
                case R.id.quariTiaOrderStatisticsFragment:
                case R.id.quariTiaOrderSuccessFragment:
                case R.id.formsLandingFragment:
                case R.id.inboxFragment:
                case R.id.inflowDetailsFragment:
                case R.id.inflowsFragment:
                case R.id.insurancesEndowmentFragment:
                case R.id.insurancesGeneraliFifthFragment:
                case R.id.insurancesGeneraliFirstFragment:
                case R.id.insurancesGeneraliFourthFragment:
                case R.id.insurancesGeneraliSecondFragment:
                case R.id.insurancesGeneraliSuccessFragment:
                case R.id.insurancesGeneraliThirdFragment:
                case R.id.insurancesListFragment:
                case R.id.cytaVikFragment:
                case R.id.internalTransferConfirmationFragment:
                case R.id.internalTransferFailedFragment:
                case R.id.internalTransferLandingFragment:
                case R.id.internalTransferSuccessFragment:
                case R.id.invoiceDetailsFragment:
                case R.id.invoicesApiKeyFragment:
                case R.id.invoicesFragment:
                case R.id.invoicesMenuFragment:
                case R.id.invoicesOutgoingFragment:
                case R.id.invoicesReceivedFragment:
                case R.id.invoicesSettingsFragment:
                case R.id.ipsPaymentFailureFragment:
                case R.id.ipsPaymentFragment:
                case R.id.ipsPaymentSuccessFragment:
                case R.id.evneTorConfirmationFragment:
                case R.id.loanDetailsFragment:
                case R.id.loan_annuity_plan_details_fragment:
                case R.id.loansAnnuityPlanFragment:
                case R.id.loansHistoryFragment:
                case R.id.loansListFragment:
                case R.id.loansTransactionsFragment:
                case R.id.locationsFragment:
                case R.id.manageBeneficiaryFragment:
                case R.id.manageSavingGoalConfirmFragment:
                case R.id.manageSavingGoalFragment:
                case R.id.manageTagsFragment:
                case R.id.manageTemplateFragment:
                case R.id.fenriVioMenuFragment:
                case R.id.myFinancesMenuFragment:
                case R.id.newPinLoginFragment:
                case R.id.dorneVelConfirmationFragment:
                case R.id.dorneVelFragment:
                case R.id.dorneVelSignaturesFragment:
                case R.id.p2PReceiveFragment:
                case R.id.p2PSendFragment:
                case R.id.payCardInstallmentFragment:
                case R.id.paymentOrderConfirmationFragment:
                case R.id.paymentOrderDetailsFragment:
                case R.id.paymentOrderFailedFragment:
                case R.id.paymentOrderLandingFragment:
                case R.id.paymentOrderSuccessFragment:
                case R.id.paymentOrdersFragment:
                case R.id.profileFragment:
                case R.id.promoFragment:
                case R.id.recommendFragment:
                case R.id.rulesFragment:
                case R.id.salesFragment:
                case R.id.solteTecDetailsFragment:
                case R.id.solteTecListFragment:
                case R.id.settingsFragment:
                case R.id.smsPushFragment:
                case R.id.supportFragment:
                case R.id.templatesListFragment:
                case R.id.tokenChangePinFragment:
                case R.id.tokenInfoFragment:
                case R.id.tokenMenuFragment:
                case R.id.tokenCalmeVelFragment:
                case R.id.tokenSynchronizationFragment:
                case R.id.unprocessedStatisticsFragment:
                    // Each branch returns at once, so exactly one of hide, hideOnSplash or show
                    // runs per change.
                    ViewExtensionsKt.hide(bottomNavigationView);
                    return;
                case R.id.splashFragment:
                    // The splash screen uses hideOnSplash rather than hide. Moving its case into
                    // the group above would switch it to the plain hide call.
                    ViewExtensionsKt.hideOnSplash(bottomNavigationView);
                    return;
                default:
                    // Showing is the default and hiding is opt-in per id, so removing an id from
                    // the first group makes the bar appear on that screen.
                    ViewExtensionsKt.show(bottomNavigationView);
                    return;
            }
        }
    }
}
