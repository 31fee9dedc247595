/*
 * Back-press callback, enabled from construction, that sends each back press on the order
 * statistics screen to the fragment's confirmOnBackPressed instead of the default back navigation.
 */
package tallavan;

import androidx.activity.OnBackPressedCallback;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.statistics.QuariTiaOrderStatisticsFragment;

public final class QuariTiaBackCallback extends OnBackPressedCallback {
    public final QuariTiaOrderStatisticsFragment fragment;

    public QuariTiaBackCallback(QuariTiaOrderStatisticsFragment quariTiaOrderStatisticsFragment) {
        super(true);
        this.fragment = quariTiaOrderStatisticsFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.confirmOnBackPressed();
    }
}
