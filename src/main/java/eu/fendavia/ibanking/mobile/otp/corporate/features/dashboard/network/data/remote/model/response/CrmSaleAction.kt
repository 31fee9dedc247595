/*
 * Lists the actions resolveTarget can pick from a CTA target, one per keyword plus EXTERNAL_LINK
 * for web links.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response

enum class CrmSaleAction {
    DASHBOARD, MY_INFO, SETTINGS, OFFICER, PACKAGE_DETAILS, DARK_MODE, PUSH_SETTINGS, REPORT_ISSUE, SUGGESTION, PAYMENTS, LOANS, ACCOUNTS, EXCHANGE_OFFICE, CURRENCY_LIST, INFLOWS, CARDS, IPS_SCAN, IPS_SHOW, INVOICES, EXTERNAL_LINK
}
