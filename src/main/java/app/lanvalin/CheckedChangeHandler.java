/*
 * One checked-change listener serves three screens, and the kind number chosen at construction
 * decides which fragment the stored BaseFragment is cast to and what a toggle does. Kind 0 sets
 * the order's save-as-template flag and shows or hides the template name input. Kind 1 reveals an
 * API key text. Any other kind forwards the new state to the notifications screen's push toggle
 * handler.
 */
package app.lanvalin;

import android.widget.CompoundButton;

import app.binding.QuariTiaOrderDetailsBinding;
import databinding.InvoicesApiKeyBinding;
import app.callbacks.DeferredActionRunner;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.details.QuariTiaOrderDetailsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesApiKeyFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.ProfileNotificationsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import androidx.transition.TransitionManager;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * kind must match the fragment's real type: 0 for QuariTiaOrderDetailsFragment, 1 for
     * InvoicesApiKeyFragment, anything else for ProfileNotificationsFragment. A mismatch only
     * fails, with ClassCastException, when the box is toggled.
     */
    public CheckedChangeHandler(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.fragment = baseFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // checkNotNullParameter throws if the stored fragment is null, before any screen
                // state is touched.
                QuariTiaOrderDetailsFragment quariTiaOrderDetailsFragment = (QuariTiaOrderDetailsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(quariTiaOrderDetailsFragment, "this$0");
                QuariTiaOrder quariTiaOrder = quariTiaOrderDetailsFragment.getNavArgs().quariTiaOrder;
                if (quariTiaOrder != null) {
                    // The flag is written straight into the order from the navigation arguments. A
                    // null order skips the flag, but the view updates below still run.
                    quariTiaOrder.saveAsTemplate = isChecked;
                }
                // binding is null when the fragment's view is not available. Every read below
                // rechecks it and throws UninitializedPropertyAccessException, so the throw null
                // lines are never reached.
                QuariTiaOrderDetailsBinding binding = quariTiaOrderDetailsFragment.binding;
                if (binding != null) {
                    binding.templateNameInput.clearError();
                    QuariTiaOrderDetailsBinding transitionBinding = quariTiaOrderDetailsFragment.binding;
                    if (transitionBinding != null) {
                        // Starting a delayed transition before changing visibility makes the
                        // layout change animate instead of jumping.
                        TransitionManager.beginDelayedTransition(transitionBinding.rootLayout, null);
                        QuariTiaOrderDetailsBinding visibilityBinding = quariTiaOrderDetailsFragment.binding;
                        if (visibilityBinding != null) {
                            // 0 = View.VISIBLE, 8 = View.GONE
                            visibilityBinding.templateNameInput.setVisibility(isChecked ? 0 : 8);
                            QuariTiaOrderDetailsBinding shownBinding = quariTiaOrderDetailsFragment.binding;
                            if (shownBinding != null) {
                                // Visibility was just set, so this is true exactly when isChecked
                                // is true; unchecking returns here without scrolling.
                                if (shownBinding.templateNameInput.getVisibility() == 0) {
                                    QuariTiaOrderDetailsBinding scrollBinding = quariTiaOrderDetailsFragment.binding;
                                    if (scrollBinding != null) {
                                        // Posting runs the deferred action later on the UI thread,
                                        // after this handler has returned.
                                        scrollBinding.scrollView.post(new DeferredActionRunner(19, quariTiaOrderDetailsFragment));
                                        return;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                InvoicesApiKeyFragment invoicesApiKeyFragment = (InvoicesApiKeyFragment) this.fragment;
                Intrinsics.checkNotNullParameter(invoicesApiKeyFragment, "this$0");
                // Only a checked state does anything here: checking shows the text, and unchecking
                // leaves it as it is.
                if (isChecked) {
                    InvoicesApiKeyBinding invoicesApiKeyBinding = invoicesApiKeyFragment.binding;
                    if (invoicesApiKeyBinding != null) {
                        StyleableTextView styleableTextView = (StyleableTextView) invoicesApiKeyBinding.seePermanentTextView;
                        ViewExtensionsKt.show(styleableTextView);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                ProfileNotificationsFragment profileNotificationsFragment = (ProfileNotificationsFragment) this.fragment;
                // The static handler takes the fragment explicitly and receives the new checked
                // state unchanged.
                ProfileNotificationsFragment.handlePushToggle(profileNotificationsFragment, isChecked);
                return;
        }
    }

    public final int kind;
    public final BaseFragment fragment;
}
