package app.tallavan.landing

import androidx.viewpager2.widget.ViewPager2

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.adapter.QuariTiaOrderAccountsAdapter

class ForeignOrderPageChangeCallback (
    private val fragment: QuariTiaOrderLandingFragment,
    private val pager: ViewPager2
) : ViewPager2.OnPageChangeCallback(){
    override fun onPageSelected(position: Int) {
        // Works only if the pager's adapter is a QuariTiaOrderAccountsAdapter; any other
        // adapter throws ClassCastException. The page position indexes accounts directly.
        fragment.viewModel.selectedAccount = (pager.adapter as QuariTiaOrderAccountsAdapter)
            .currentList[position]
    }
}
