/*
 * Builds, once when the class is loaded, a fixed lookup from destination name strings to Android
 * resource ids used for navigation. The static initializer lists name and id pairs in an array and
 * turns them into a Map with Kotlin's mapOf, which is the only thing the class exposes. Several
 * names share one id, and two names appear twice with different ids, so the order of the array
 * decides which id a repeated name gets.
 */
package navigation.ids;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NavGraphIds {

    /**
     * Values are R.id resource ids and may be a nav graph, a menu or a fragment id alike; the map
     * is not one-to-one, for example login, exchange and the first token entry all use
     * login_nav_graph, and ips and ipsPayments both use ips_nav_graph, so an id cannot be turned
     * back into a single name.
     */
    public static final Map<String, Integer> destinationIds;

    static {
        // Java does not allow creating an array of Pair<String, Integer>, so the array is raw;
        // each element is still a String key with a boxed Integer id, which is what mapOf needs to
        // store it as a map value.
        Pair[] pairs = {
                new Pair<>("login", Integer.valueOf(R.id.login_nav_graph)),
                new Pair<>("token", Integer.valueOf(R.id.login_nav_graph)),
                new Pair<>("exchange", Integer.valueOf(R.id.login_nav_graph)),
                new Pair<>("locations", Integer.valueOf(R.id.locations_nav_graph)),
                new Pair<>("token", Integer.valueOf(R.id.tokenMenuFragment)),
                new Pair<>("token_activation", Integer.valueOf(R.id.token_activation_nav_graph)),
                new Pair<>("token_synchronization", Integer.valueOf(R.id.token_synchronization_nav_graph)),
                new Pair<>("token_information", Integer.valueOf(R.id.token_info_nav_graph)),
                new Pair<>("token_change_pin", Integer.valueOf(R.id.token_change_pin_nav_graph)),
                new Pair<>("token_scan_confirmation", Integer.valueOf(R.id.token_scan_confirmation_nav_graph)),
                new Pair<>("cas", Integer.valueOf(R.id.cas_payment_nav_graph)),
                new Pair<>("more", Integer.valueOf(R.id.moreMenu)),
                new Pair<>("support", Integer.valueOf(R.id.support_nav_graph)),
                new Pair<>("mcard", Integer.valueOf(R.id.mcard_nav_graph)),
                new Pair<>("ips", Integer.valueOf(R.id.ips_nav_graph)),
                new Pair<>("enrollment", Integer.valueOf(R.id.enrollment_nav_graph)),
                new Pair<>("update_app", Integer.valueOf(R.id.update_app_nav_graph)),
                new Pair<>("accounts", Integer.valueOf(R.id.accounts_nav_graph)),
                new Pair<>("cards", Integer.valueOf(R.id.cards_nav_graph)),
                new Pair<>("allPayments", Integer.valueOf(R.id.payments_menu)),
                new Pair<>("internalTransfer", Integer.valueOf(R.id.internal_transfer_nav_graph)),
                new Pair<>("beneficiaries", Integer.valueOf(R.id.beneficiaries_nav_graph)),
                new Pair<>("loans", Integer.valueOf(R.id.loans_nav_graph)),
                new Pair<>("inflows", Integer.valueOf(R.id.inflows_nav_graph)),
                new Pair<>("more", Integer.valueOf(R.id.otherMenu)),
                new Pair<>("wizards", Integer.valueOf(R.id.helpMenu)),
                new Pair<>("paymentOrder", Integer.valueOf(R.id.payment_order_nav_graph)),
                new Pair<>("dorneVel", Integer.valueOf(R.id.orders_and_packages_nav_graph)),
                new Pair<>("ipsPayments", Integer.valueOf(R.id.ips_nav_graph)),
                new Pair<>("exchange_office", Integer.valueOf(R.id.exchange_office_nav_graph)),
                new Pair<>("forms", Integer.valueOf(R.id.formsLandingFragment)),
                new Pair<>("digital_bank", Integer.valueOf(R.id.digital_bank_nav_graph)),
                new Pair<>("fenriVio", Integer.valueOf(R.id.fenriVioMenuFragment)),
                new Pair<>("insurances", Integer.valueOf(R.id.insurances_nav_graph)),
                new Pair<>("paymentOverview", Integer.valueOf(R.id.payment_orders_nav_graph)),
                new Pair<>("foreignOrder", Integer.valueOf(R.id.foreign_payment_order_nav_graph)),
                new Pair<>("quariTiaOverview", Integer.valueOf(R.id.foreign_payment_orders_nav_graph)),
                new Pair<>("foreignTemplates", Integer.valueOf(R.id.foreign_templates_nav_graph)),
                new Pair<>("symeLiaAndPackages", Integer.valueOf(R.id.foreign_orders_and_packages_nav_graph)),
                new Pair<>("sales", Integer.valueOf(R.id.sales_nav_graph)),
                new Pair<>("dashboard", Integer.valueOf(R.id.dashboard_nav_graph)),
                new Pair<>("p2p_send", Integer.valueOf(R.id.p2p_send_nav_graph)),
                new Pair<>("p2p_receive", Integer.valueOf(R.id.p2p_receive_nav_graph)),
                new Pair<>("profile", Integer.valueOf(R.id.profile_nav_graph)),
                new Pair<>("my_finances", Integer.valueOf(R.id.myFinancesMenuFragment)),
                new Pair<>("budgeting", Integer.valueOf(R.id.budgeting_nav_graph)),
                new Pair<>("saving_goals", Integer.valueOf(R.id.saving_goals_nav_graph)),
                new Pair<>("calendar", Integer.valueOf(R.id.calendar_nav_graph)),
                new Pair<>("pfm_settings", Integer.valueOf(R.id.pfm_settings_nav_graph)),
                new Pair<>("rules", Integer.valueOf(R.id.rules_nav_graph)),
                new Pair<>("settings_categories", Integer.valueOf(R.id.settings_categories_nav_graph)),
                new Pair<>("tags", Integer.valueOf(R.id.manage_tags_nav_graph)),
                new Pair<>("categories", Integer.valueOf(R.id.categories_nav_graph)),
                new Pair<>("shake_and_report", Integer.valueOf(R.id.shake_and_report_fragment)),
                new Pair<>("self_administration", Integer.valueOf(R.id.selfAdministrationFragment)),
                new Pair<>("e_invoices", Integer.valueOf(R.id.invoices_nav_graph)),
                new Pair<>("e_bills", Integer.valueOf(R.id.e_bills_nav_graph))
        };

        // mapOf keeps the value of the last pair for a repeated key, so token resolves to
        // tokenMenuFragment rather than login_nav_graph, and more resolves to otherMenu rather
        // than moreMenu; moving those entries changes which destination a name opens. Looking up
        // an unlisted name returns null, and unboxing that null into an int throws
        // NullPointerException.
        destinationIds = MapsKt.mapOf(pairs);
    }
}
