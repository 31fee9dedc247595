/*
 * When run, switches the landing fragment's view pager to the page index captured at construction.
 * The binding is read at run time, so the fragment's view must still be bound at that point.
 */
package app.internaltransfer;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.InternalTransferLandingBinding;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.InternalTransferLandingFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PageSelectRunnable implements Runnable {

    public final InternalTransferLandingFragment fragment;

    public final int position;

    /**
     * The viewPager argument is not stored; the pager is reached through the fragment's binding
     * when run.
     */
    public PageSelectRunnable(ViewPager2 viewPager, InternalTransferLandingFragment fragment, int position) {

        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        InternalTransferLandingBinding binding = this.fragment.binding;
        if (binding != null) {

            ((ViewPager2) binding.viewPager).setCurrentItem(this.position);
        } else {
            // A null binding throws here rather than skipping the page change.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
