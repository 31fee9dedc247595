/*
 * Click handler shared by two controls on the order details screen, picked by an integer mode
 * given at construction. Mode 0 shows or hides the details container and swaps the toggle label
 * and icon to match; every other mode only calls the fragment's nav controller. Each read of the
 * fragment's binding is checked and throws if the binding is not yet set.
 */
package app.weldavo;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import app.binding.FragmentQuariTiaOrdersDetailsBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrders.details.QuariTiaOrdersDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsToggleListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch; any other value, negative included, falls through to the
     * navigation branch.
     */
    public final int mode;
    public final QuariTiaOrdersDetailsFragment fragment;

    public DetailsToggleListener(QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment, int i) {
        this.mode = i;
        this.fragment = quariTiaOrdersDetailsFragment;
    }

    // Mode 0 toggles the details section; any other mode leaves the screen.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        QuariTiaOrdersDetailsFragment quariTiaOrdersDetailsFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = QuariTiaOrdersDetailsFragment.defaultFlag;
                // Throws if the captured fragment is null.
                Intrinsics.checkNotNullParameter(quariTiaOrdersDetailsFragment, "this$0");
                FragmentQuariTiaOrdersDetailsBinding fragmentQuariTiaOrdersDetailsBinding = quariTiaOrdersDetailsFragment.binding;
                // A click while the binding is unset raises an uninitialized-property exception
                // naming "binding".
                if (fragmentQuariTiaOrdersDetailsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View detailsContainer = fragmentQuariTiaOrdersDetailsBinding.detailsContainer;
                // Visibility 0 is View.VISIBLE; z records the state before the toggle, and both
                // the flip and the label choice below read it.
                boolean z = detailsContainer.getVisibility() == 0;
                if (z) {
                    ViewExtensionsKt.hide(detailsContainer);
                } else {
                    ViewExtensionsKt.show(detailsContainer);
                }
                // The label describes what the next click will do: hiding the details sets the
                // "moreDetails" text with ic_vise.png, and showing them, as below, sets
                // "lessDetails" with ic_manje.png. For example, a visible container becomes hidden
                // and reads "moreDetails"; a second click reverses both.
                if (z) {
                    FragmentQuariTiaOrdersDetailsBinding fragmentQuariTiaOrdersDetailsBinding2 = quariTiaOrdersDetailsFragment.binding;
                    if (fragmentQuariTiaOrdersDetailsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The label text is looked up by section "QuariTiaOrders.Details" and a key,
                    // not hard-coded.
                    fragmentQuariTiaOrdersDetailsBinding2.toggleText.setText(quariTiaOrdersDetailsFragment.getLanguageApi().getTranslation("QuariTiaOrders.Details", "moreDetails"));
                    FragmentQuariTiaOrdersDetailsBinding fragmentQuariTiaOrdersDetailsBinding3 = quariTiaOrdersDetailsFragment.binding;
                    if (fragmentQuariTiaOrdersDetailsBinding3 != null) {
                        fragmentQuariTiaOrdersDetailsBinding3.toggleIcon.loadImage("ic_vise.png");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached only when the container was hidden before this click and has just been
                // shown.
                FragmentQuariTiaOrdersDetailsBinding fragmentQuariTiaOrdersDetailsBinding4 = quariTiaOrdersDetailsFragment.binding;
                if (fragmentQuariTiaOrdersDetailsBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentQuariTiaOrdersDetailsBinding4.toggleText.setText(quariTiaOrdersDetailsFragment.getLanguageApi().getTranslation("QuariTiaOrders.Details", "lessDetails"));
                FragmentQuariTiaOrdersDetailsBinding fragmentQuariTiaOrdersDetailsBinding5 = quariTiaOrdersDetailsFragment.binding;
                if (fragmentQuariTiaOrdersDetailsBinding5 != null) {
                    fragmentQuariTiaOrdersDetailsBinding5.toggleIcon.loadImage("ic_manje.png");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Any nonzero mode leaves the details untouched and makes only the nav controller
            // call.
            default:
                int i3 = QuariTiaOrdersDetailsFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(quariTiaOrdersDetailsFragment, "this$0");
                NavHostFragment.findNavController(quariTiaOrdersDetailsFragment).n();
                return;
        }
    }
}
