package app.fenrivio.success;

import app.barcode.ViewFinder;

import app.binding.PaymentOrdersItemBinding;


import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.DialogFragment;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import storage.SecureStorage;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

/**
 * Full-screen dialog shown after a message is sent. Its subtitle text depends on problemType.
 * Closing it in any way runs dismissAction.
 */
public final class NewMessageSuccessDialog extends DialogFragment {
    public PaymentOrdersItemBinding binding;
    public Function0<Unit> dismissAction;
    public final Lazy languageApi;
    public final String problemType;
    public static final int INITIAL_VALUE = 0;

    public NewMessageSuccessDialog(String str, Function0<Unit> function0) {
        this.dismissAction = function0;
        this.problemType = str;
        // The language API is resolved on first getValue(), once, and that first call is
        // synchronized across threads.
        this.languageApi = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(SecureStorage.class));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME. Without it, the full-screen style would be
        // drawn inside the default dialog frame.
        setStyle(2, R.style.FullScreenDialog);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.new_message_success_dialog, viewGroup, false);
        // i always holds the ID being looked up. If a lookup returns null, the exception names the
        // first missing view, not a generic one.
        int i = R.id.guideline_horizontal_begin_56;
        Guideline guideline = (Guideline) ViewFinder.findChildViewById(inflate, R.id.guideline_horizontal_begin_56);
        if (guideline != null) {
            i = R.id.guideline_horizontal_begin_72;
            Guideline guideline2 = (Guideline) ViewFinder.findChildViewById(inflate, R.id.guideline_horizontal_begin_72);
            if (guideline2 != null) {
                i = R.id.guideline_vertical_end_24;
                Guideline guideline3 = (Guideline) ViewFinder.findChildViewById(inflate, R.id.guideline_vertical_end_24);
                if (guideline3 != null) {
                    i = R.id.guideline_vertical_start_24;
                    Guideline guideline4 = (Guideline) ViewFinder.findChildViewById(inflate, R.id.guideline_vertical_start_24);
                    if (guideline4 != null) {
                        i = com.karumi.dexter.R.id.image;
                        StyleableImageView styleableImageView = (StyleableImageView) ViewFinder.findChildViewById(inflate, com.karumi.dexter.R.id.image);
                        if (styleableImageView != null) {
                            i = com.karumi.dexter.R.id.message;
                            StyleableTextView styleableTextView = (StyleableTextView) ViewFinder.findChildViewById(inflate, com.karumi.dexter.R.id.message);
                            if (styleableTextView != null) {
                                i = R.id.message_subtitle;
                                StyleableTextView styleableTextView2 = (StyleableTextView) ViewFinder.findChildViewById(inflate, R.id.message_subtitle);
                                if (styleableTextView2 != null) {
                                    i = R.id.ok_button;
                                    StyleableMaterialButton styleableMaterialButton = (StyleableMaterialButton) ViewFinder.findChildViewById(inflate, R.id.ok_button);
                                    if (styleableMaterialButton != null) {
                                        i = com.karumi.dexter.R.id.title;
                                        StyleableTextView styleableTextView3 = (StyleableTextView) ViewFinder.findChildViewById(inflate, com.karumi.dexter.R.id.title);
                                        if (styleableTextView3 != null) {
                                            // The binding is built only when all nine child views
                                            // exist. Every later access to binding relies on this
                                            // having run.
                                            this.binding = new PaymentOrdersItemBinding((ConstraintLayout) inflate, guideline, guideline2, guideline3, guideline4, styleableImageView, styleableTextView, styleableTextView2, styleableMaterialButton, styleableTextView3);
                                            return this.binding.getRoot();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the views above is missing from new_message_success_dialog. The
        // layout and these IDs must stay in step.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Only "problem" and "suggestion" change the subtitle. A null or any other value keeps the
        // text set in the layout.
        String str = this.problemType;
        if (str != null) {
            if (Intrinsics.areEqual(str, "problem")) {
                PaymentOrdersItemBinding paymentOrdersItemBinding = this.binding;
                if (paymentOrdersItemBinding != null) {
                    paymentOrdersItemBinding.dayText.setText(((SecureStorage) this.languageApi.getValue()).encrypt("Profile.Shake", "problemSuccess"));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (Intrinsics.areEqual(str, "suggestion")) {
                PaymentOrdersItemBinding paymentOrdersItemBinding2 = this.binding;
                if (paymentOrdersItemBinding2 != null) {
                    paymentOrdersItemBinding2.dayText.setText(((SecureStorage) this.languageApi.getValue()).encrypt("Profile.Shake", "suggestionSuccess"));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // This runs for every problemType, including null, so the OK button always gets its click
        // handler.
        PaymentOrdersItemBinding paymentOrdersItemBinding3 = this.binding;
        if (paymentOrdersItemBinding3 != null) {
            ((StyleableMaterialButton) paymentOrdersItemBinding3.dateIcon).setOnClickListener(v -> dismissAllowingStateLoss());
        } else {
            // binding is set in onCreateView, which runs before this method. Reaching here means
            // onCreateView failed to return a view.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // A null dismissAction is skipped. The action runs before super.onDismiss, so it sees the
        // fragment before the base class finishes dismissal.
        Function0<Unit> function0 = this.dismissAction;
        if (function0 != null) {
            function0.invoke();
        }
        super.onDismiss(dialogInterface);
    }
}
