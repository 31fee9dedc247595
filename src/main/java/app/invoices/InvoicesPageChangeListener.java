/*
 * Page-change callback for the invoices pager that stores the selected position in the fragment's
 * mode field and shows or hides the secondary button. Selecting position 2 also posts a sticky
 * InvoicesPageEvent on the default EventBus, so subscribers that register later still receive the
 * latest one. Selecting any other position makes the button visible again.
 */
package app.invoices;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.ContentBinding2;
import app.invoices2.InvoicesPageEvent;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class InvoicesPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final InvoicesFragment fragment;

    public InvoicesPageChangeListener(InvoicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // This is set before the binding check, so mode is updated even when the binding is
        // missing and the call then throws.
        fragment.mode = position;

        // The settings tab hides the secondary button
        if (position == 2) {
            ContentBinding2 binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewExtensionsKt.hide((StyleableImageButton) binding.secondaryButton);

            EventBus.getDefault().postSticky(new InvoicesPageEvent());
        } else {
            ContentBinding2 binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewExtensionsKt.show((StyleableImageButton) binding.secondaryButton);
        }
    }
}
