/*
 * Shows a full-screen, frameless dialog whose text depends on whether problemType is "problem" or
 * "suggestion", and runs a caller-supplied callback when the dialog closes. onCreateView inflates
 * the layout and looks up its child views one by one, storing them in a PaymentOrdersItemBinding
 * in the binding field. onViewCreated then reads that field to set the success text and to wire
 * the button. The text comes from a SecureStorage that Koin supplies lazily on first use. Pressing
 * the button dismisses the dialog, and onDismiss calls dismissAction before handing over to
 * DialogFragment.
 */
package app.fenrivio.success;


import androidx.viewbinding.ViewBindings;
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

public final class NewMessageSuccessDialog extends DialogFragment {
    /**
     * Set in onCreateView and read in onViewCreated. It stays null until every view lookup
     * succeeds, and the null checks below turn a null value into an
     * UninitializedPropertyAccessException.
     */
    public PaymentOrdersItemBinding binding;
    /**
     * Called from onDismiss on every dismissal, whatever caused it. It may be null, in which case
     * nothing runs.
     */
    public Function0<Unit> dismissAction;
    /**
     * Holds the SecureStorage that Koin returns. It is resolved on the first getValue and under a
     * lock, so the initializer runs only once even if threads race.
     */
    public final Lazy languageApi;
    /**
     * Selects the success text. "problem" and "suggestion" each pick their own key, while null or
     * any other value leaves the layout's own text.
     */
    public final String problemType;
    public static final int INITIAL_VALUE = 0;

    public NewMessageSuccessDialog(String problemType, Function0<Unit> dismissAction) {
        this.dismissAction = dismissAction;
        this.problemType = problemType;
        // Deferring the Koin lookup means constructing the dialog does not touch Koin. The first
        // read, in onViewCreated, performs the lookup.
        this.languageApi = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(SecureStorage.class));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without STYLE_NO_FRAME, the full-screen style would be drawn inside the default dialog
        // frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.new_message_success_dialog, container, false);
        // missingId always holds the ID being looked up. If a lookup returns null, the exception names the
        // first missing view, not a generic one.
        int missingId = R.id.guideline_horizontal_begin_56;
        Guideline guidelineHorizontalBegin56 = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline_horizontal_begin_56);
        if (guidelineHorizontalBegin56 != null) {
            missingId = R.id.guideline_horizontal_begin_72;
            Guideline guidelineHorizontalBegin72 = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline_horizontal_begin_72);
            if (guidelineHorizontalBegin72 != null) {
                missingId = R.id.guideline_vertical_end_24;
                Guideline guidelineVerticalEnd24 = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline_vertical_end_24);
                if (guidelineVerticalEnd24 != null) {
                    missingId = R.id.guideline_vertical_start_24;
                    Guideline guidelineVerticalStart24 = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline_vertical_start_24);
                    if (guidelineVerticalStart24 != null) {
                        missingId = com.karumi.dexter.R.id.image;
                        StyleableImageView image = (StyleableImageView) ViewBindings.findChildViewById(root, com.karumi.dexter.R.id.image);
                        if (image != null) {
                            missingId = com.karumi.dexter.R.id.message;
                            StyleableTextView message = (StyleableTextView) ViewBindings.findChildViewById(root, com.karumi.dexter.R.id.message);
                            if (message != null) {
                                missingId = R.id.message_subtitle;
                                StyleableTextView messageSubtitle = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.message_subtitle);
                                if (messageSubtitle != null) {
                                    missingId = R.id.ok_button;
                                    StyleableMaterialButton okButton = (StyleableMaterialButton) ViewBindings.findChildViewById(root, R.id.ok_button);
                                    if (okButton != null) {
                                        missingId = com.karumi.dexter.R.id.title;
                                        StyleableTextView title = (StyleableTextView) ViewBindings.findChildViewById(root, com.karumi.dexter.R.id.title);
                                        if (title != null) {
                                            // Reached only when all nine child lookups succeeded.
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's root element must be one, or a
                                            // ClassCastException follows.
                                            this.binding = new PaymentOrdersItemBinding((ConstraintLayout) root, guidelineHorizontalBegin56, guidelineHorizontalBegin72, guidelineVerticalEnd24, guidelineVerticalStart24, image, message, messageSubtitle, okButton, title);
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
        // Any null lookup falls through to here. For example, if message_subtitle is absent,
        // missingId was set to R.id.message_subtitle just before its lookup, so its resource name
        // appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Compared by value with Intrinsics.areEqual, so a null problemType skips both branches
        // and only the button wiring runs.
        String problemType = this.problemType;
        if (problemType != null) {
            if (Intrinsics.areEqual(problemType, "problem")) {
                PaymentOrdersItemBinding problemBinding = this.binding;
                if (problemBinding != null) {
                    // Text is read from SecureStorage section "Profile.Shake", key
                    // "problemSuccess". This first read of languageApi also creates the instance.
                    problemBinding.dayText.setText(((SecureStorage) this.languageApi.getValue()).getText("Profile.Shake", "problemSuccess"));
                } else {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached and only marks the branch as ending.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (Intrinsics.areEqual(problemType, "suggestion")) {
                PaymentOrdersItemBinding suggestionBinding = this.binding;
                if (suggestionBinding != null) {
                    suggestionBinding.dayText.setText(((SecureStorage) this.languageApi.getValue()).getText("Profile.Shake", "suggestionSuccess"));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // The button is wired for every problemType, including null and unrecognised values.
        PaymentOrdersItemBinding okBinding = this.binding;
        if (okBinding != null) {
            ((StyleableMaterialButton) okBinding.dateIcon).setOnClickListener(v -> dismissAllowingStateLoss());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Runs for any dismissal, including the button's dismissAllowingStateLoss, and always
        // before super.onDismiss does DialogFragment's own dismiss handling.
        Function0<Unit> action = this.dismissAction;
        if (action != null) {
            action.invoke();
        }
        super.onDismiss(dialog);
    }
}
