/*
 * When a tab is picked, this listener swaps the account list shown in the landing screen's
 * debit-account pager. It also records the matching order type in the view model that the fragment
 * exposes.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing

import com.google.android.material.tabs.TabLayout
import dialogs.showDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.adapter.QuariTiaOrderAccountsAdapter

class TabSelectionListener(private val fragment: QuariTiaOrderLandingFragment) :
        TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Null tabs are ignored.
        if (tab == null) return
        when (tab.position) {
            // Tab 0 shows the domestic funded accounts and sets the order type to "D". The adapter
            // cast throws if the pager holds a different adapter type.
            0 -> (fragment.binding.landingDebitAccountsViewpager.adapter as QuariTiaOrderAccountsAdapter).submitList(
                fragment.viewModel.accounts.domesticFunded)
                .also { fragment.viewModel.orderType = "D" }
            1 -> {
                val accounts = fragment.viewModel.accounts.foreign
                // If the foreign list is null or empty, an error dialog is shown and the order
                // type and list stay unchanged. Pressing OK in that dialog navigates up.
                if (accounts.isNullOrEmpty()) {
                    showDialog(
                        fragment,
                        fragment.languageApi.translate("General", "error"),
                        fragment.languageApi.translate("QuariTia.Landing", "noAccounts"),
                        fragment.languageApi.translate("General", "ok"),
                        NoAccountsDialogOkAction(fragment)
                    )
                } else {
                    (fragment.binding.landingDebitAccountsViewpager.adapter as QuariTiaOrderAccountsAdapter).submitList(
                        fragment.viewModel.accounts.foreign)
                    fragment.viewModel.orderType = "$"
                }
            }
        }
    }

    /**
     * Unselect and reselect do nothing, so reselecting a tab does not reload its list.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
