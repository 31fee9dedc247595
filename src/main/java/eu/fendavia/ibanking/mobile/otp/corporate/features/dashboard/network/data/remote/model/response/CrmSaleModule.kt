/*
 * Lists the modules resolveTarget pairs with an action; its constants mirror CrmSaleAction name
 * for name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response

enum class CrmSaleModule {
    DASHBOARD, MY_INFO, SETTINGS, OFFICER, PACKAGE_DETAILS, DARK_MODE, PUSH_SETTINGS, REPORT_ISSUE, SUGGESTION, PAYMENTS, LOANS, ACCOUNTS, EXCHANGE_OFFICE, CURRENCY_LIST, INFLOWS, CARDS, IPS_SCAN, IPS_SHOW, INVOICES, EXTERNAL_LINK
}
