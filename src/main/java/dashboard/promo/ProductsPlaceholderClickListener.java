/*
 * Click listener with an empty onClick, so clicks on a view it is attached to do nothing.
 */
package dashboard.promo;

import android.view.View;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.products.DashboardProductsFragment;

public final class ProductsPlaceholderClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
