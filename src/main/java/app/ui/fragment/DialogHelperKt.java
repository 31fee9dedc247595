/*
 * Static helpers, each taking a Fragment as its first argument, that launch system intents
 * (dialer, e-mail, link viewer, maps), show toasts and bottom sheets, recolor the status bar,
 * register back-press handlers and request a runtime permission. They work through the fragment's
 * activity, context or child fragment manager. Bottom sheets are built by BottomSheetUtilsKt with
 * a fixed icon name per kind and shown under an empty tag. Two helpers take a mask whose bits swap
 * in default labels, callbacks or flags, and they read it before the null checks run.
 */
package app.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.BottomSheetUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import language.LanguageApi;
import permissions.PermissionResult;
import kotlin.text.StringsKt;
import soldazo.nav.StatusBarUtils;

/**
 * Each method's first parameter plays the receiver and is null-checked under the name "<this>".
 */
public final class DialogHelperKt {
    
    /**
     * Opens the dialer prefilled with the number rather than placing the call. Unlike the helpers
     * below, this one does not catch ActivityNotFoundException, so it reaches the caller.
     */
    public static final void dialPhone(Fragment $this$dialPhone, String phoneNumber) {
        Intrinsics.checkNotNullParameter($this$dialPhone, "<this>");
        $this$dialPhone.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
    
    /**
     * Sends plain text with the address in EXTRA_EMAIL. If no app accepts ACTION_SEND, the request
     * is dropped without feedback.
     */
    public static final void sendEmail(Fragment $this$sendEmail, String mail) {
        Intrinsics.checkNotNullParameter($this$sendEmail, "<this>");
        Intrinsics.checkNotNullParameter(mail, "mail");
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
            $this$sendEmail.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can handle the intent.
        }
    }
    
    public static final void openPdf(Fragment $this$openPdf, String pdfUrl) {
        Intrinsics.checkNotNullParameter($this$openPdf, "<this>");
        try {
            // Links without a scheme are opened over http.
            String url = !StringsKt.startsWith(pdfUrl, "http://", false)
                    && !StringsKt.startsWith(pdfUrl, "https://", false) ? "http://" + pdfUrl : pdfUrl;
            $this$openPdf.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app can handle the intent.
        }
    }
    
    /**
     * Builds a geo URI at 0,0 with the query appended as given, so "Main Street 1" yields
     * "geo:0,0?q=Main Street 1". A missing maps app is ignored.
     */
    public static final void openMap(Fragment $this$openMap, String query) {
        Intrinsics.checkNotNullParameter($this$openMap, "<this>");
        try {
            $this$openMap.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + query)));
        } catch (ActivityNotFoundException e) {
            // No app can handle the intent.
        }
    }
    
    /**
     * Registers an enabled back callback on the host activity's dispatcher, scoped to owner's
     * lifecycle, so it is active while owner is started and removed when owner is destroyed. While
     * active it takes the back press, so default back navigation does not run on its own. Nothing
     * is registered when the fragment has no activity.
     */
    public static final void addBackPressedCallback(Fragment $this$addBackPressedCallback, LifecycleOwner owner,
            Function0<Unit> block) {
        Intrinsics.checkNotNullParameter($this$addBackPressedCallback, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        ComponentActivity activity = $this$addBackPressedCallback.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.addCallback(owner, new OnBackPressedCallback(true) {
                    @java.lang.Override()
                    public void handleOnBackPressed() {
                        block.invoke();
                    }
                });
            }
        }
    }
    
    /**
     * Shows the sheet through the child fragment manager, which throws if the fragment is not
     * attached yet.
     */
    public static void showSuccessBottomSheet(Fragment $this$showSuccessBottomSheet, String title, String message,
            String buttonText) {
        Intrinsics.checkNotNullParameter($this$showSuccessBottomSheet, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        BottomSheetUtilsKt.createSuccessBottomSheet(title, message, buttonText, "img_izvrseno.png")
                .show($this$showSuccessBottomSheet.getChildFragmentManager(), "");
    }
    
    /**
     * Skipped without error when the fragment has no activity.
     */
    public static final void setStatusBarDefault(Fragment $this$setStatusBarDefault) {
        Intrinsics.checkNotNullParameter($this$setStatusBarDefault, "<this>");
        FragmentActivity activity = $this$setStatusBarDefault.getActivity();
        if (activity != null) {
            StatusBarUtils.setStatusBarColor(activity, R.color.statusBarColor);
        }
    }
    
    /**
     * Same as setStatusBarDefault but with the surface color; also skipped when there is no
     * activity.
     */
    public static final void setSurfaceStatusBar(Fragment $this$setSurfaceStatusBar) {
        Intrinsics.checkNotNullParameter($this$setSurfaceStatusBar, "<this>");
        FragmentActivity activity = $this$setSurfaceStatusBar.getActivity();
        if (activity != null) {
            StatusBarUtils.setStatusBarColor(activity, R.color.surface);
        }
    }
    
    /**
     * Asks for one runtime permission through Dexter and reports the result through callback:
     * Granted as a shared instance, Denied as a new object per call. When a rationale would be
     * due, the request continues straight to the system dialog without an explanation step.
     */
    public static final void requestPermission(Fragment $this$requestPermission, String permission,
            Function1<? super PermissionResult, Unit> callback) {
        Intrinsics.checkNotNullParameter($this$requestPermission, "<this>");
        Dexter.withContext($this$requestPermission.getContext()).withPermission(permission)
                .withListener(new PermissionListener() {
                    @java.lang.Override()
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        callback.invoke(new PermissionResult.Denied());
                    }
                    
                    @java.lang.Override()
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        callback.invoke(PermissionResult.Granted.INSTANCE);
                    }
                    
                    @java.lang.Override()
                    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                        if (token != null) {
                            token.continuePermissionRequest();
                        }
                    }
                }).check();
    }
    
    /**
     * Rejected counterpart of showSuccessBottomSheet, differing only in the fixed icon name and
     * the sheet factory.
     */
    public static void showRejectedBottomSheet(Fragment $this$showRejectedBottomSheet, String title, String message,
            String buttonText) {
        Intrinsics.checkNotNullParameter($this$showRejectedBottomSheet, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        BottomSheetUtilsKt.createRejectedBottomSheet(title, message, buttonText, "img_odbijen.png")
                .show($this$showRejectedBottomSheet.getChildFragmentManager(), "");
    }
    
    /**
     * The mask is read before the null checks. The default icon is always used, bit 0x10 makes the
     * sheet dismissible; for example, a mask of 0x18 gives "img_odbijen.png" and a dismissible
     * sheet.
     */
    public static void showFailedMessage(Fragment $this$showFailedMessage, String title, String message,
            String buttonText, Function0<Unit> onButtonClickCallback, int mask) {
        // No parameter supplies an icon, so the default icon is used; a bit of the mask selects the flag.
        String iconName = "img_odbijen.png";
        boolean isDismissible = (mask & 0x10) != 0;
        Intrinsics.checkNotNullParameter($this$showFailedMessage, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(iconName, "iconName");
        Intrinsics.checkNotNullParameter(onButtonClickCallback, "onButtonClickCallback");
        BottomSheetUtilsKt.createFailedBottomSheet(title, message, buttonText, iconName, isDismissible,
                onButtonClickCallback).show($this$showFailedMessage.getChildFragmentManager(), "");
    }
    
    /**
     * Sheet without an icon or click callback; the WithCallback variant is needed to react to the
     * button.
     */
    public static final void showSimpleBottomSheet(Fragment $this$showSimpleBottomSheet, String title, String message,
            String buttonText) {
        Intrinsics.checkNotNullParameter($this$showSimpleBottomSheet, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        BottomSheetUtilsKt.createSimpleBottomSheet(title, message, buttonText)
                .show($this$showSimpleBottomSheet.getChildFragmentManager(), "");
    }
    
    /**
     * Unlike the texts, onButtonClickCallback is not null-checked and is passed to the sheet as
     * given.
     */
    public static final void showSimpleBottomSheetWithCallback(Fragment $this$showSimpleBottomSheetWithCallback,
            String title, String message, String buttonText, Function0<Unit> onButtonClickCallback) {
        Intrinsics.checkNotNullParameter($this$showSimpleBottomSheetWithCallback, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        BottomSheetUtilsKt.createSimpleBottomSheetWithCallback(title, message, buttonText, onButtonClickCallback)
                .show($this$showSimpleBottomSheetWithCallback.getChildFragmentManager(), "");
    }
    
    /**
     * Shows a long toast. requireContext throws IllegalStateException when the fragment is
     * detached; that is caught, so the message is dropped.
     */
    public static final void showMessage(Fragment $this$showMessage, String message) {
        Intrinsics.checkNotNullParameter($this$showMessage, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            Toast.makeText($this$showMessage.requireContext(), message, Toast.LENGTH_LONG).show();
        } catch (IllegalStateException e) {
            // The fragment is not attached to a context.
        }
    }
    
    /**
     * Success sheet that also runs onButtonClickCallback, which is passed without a null check.
     */
    public static void showSuccessBottomSheetWithCallback(Fragment $this$showSuccessBottomSheetWithCallback,
            String title, String message, String buttonText, Function0<Unit> onButtonClickCallback) {
        Intrinsics.checkNotNullParameter($this$showSuccessBottomSheetWithCallback, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        BottomSheetUtilsKt.createSuccessBottomSheetWithCallback(title, message, buttonText, "img_izvrseno.png",
                onButtonClickCallback).show($this$showSuccessBottomSheetWithCallback.getChildFragmentManager(), "");
    }
    
    /**
     * Large-icon sheet that reuses the success icon name; the button callback is passed without a
     * null check.
     */
    public static void showBottomSheetWithLargeIcon(Fragment $this$showBottomSheetWithLargeIcon, String title,
            String message, String buttonText, Function0<Unit> onButtonClickCallback) {
        Intrinsics.checkNotNullParameter($this$showBottomSheetWithLargeIcon, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        BottomSheetUtilsKt.createLargeIconBottomSheet(title, message, buttonText, "img_izvrseno.png",
                onButtonClickCallback).show($this$showBottomSheetWithLargeIcon.getChildFragmentManager(), "");
    }
    
    /**
     * Bits 0x08 and 0x10 replace the given positive and negative labels with the translated
     * "General" yes/no texts, falling back to fixed literals when getText returns null. Bits 0x20
     * and 0x40 pass null instead of the positive and negative callbacks. For example, mask 0x28
     * gives the translated positive label and no positive action, while the negative label and
     * callback come from the arguments.
     */
    public static void showConfirmBottomSheet(Fragment $this$showConfirmBottomSheet, LanguageApi languageApi,
            String title, String message, String positiveButtonLabel, String negativeButtonLabel,
            Function0<Unit> onPositiveClick, Function0<Unit> onNegativeClick, int mask) {
        // Bits of the mask select the default labels and callbacks.
        String positiveLabel;
        if ((mask & 8) != 0) {
            String translated = languageApi.getText("General", "yes");
            positiveLabel = translated == null ? "Da" : translated;
        } else {
            positiveLabel = positiveButtonLabel;
        }
        String negativeLabel;
        if ((mask & 0x10) != 0) {
            String translated = languageApi.getText("General", "no");
            negativeLabel = translated == null ? "Ne" : translated;
        } else {
            negativeLabel = negativeButtonLabel;
        }
        Function0<Unit> positiveCallback = (mask & 0x20) != 0 ? null : onPositiveClick;
        Function0<Unit> negativeCallback = (mask & 0x40) != 0 ? null : onNegativeClick;
        // The checks run on the resolved labels, so a null label argument is accepted when its
        // default bit is set, e.g. negativeButtonLabel null with mask 0x10.
        Intrinsics.checkNotNullParameter($this$showConfirmBottomSheet, "<this>");
        Intrinsics.checkNotNullParameter(languageApi, "languageApi");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(positiveLabel, "positiveButtonLabel");
        Intrinsics.checkNotNullParameter(negativeLabel, "negativeButtonLabel");
        BottomSheetUtilsKt.createConfirmBottomSheet(title, message, positiveLabel, negativeLabel, negativeCallback,
                positiveCallback).show($this$showConfirmBottomSheet.getChildFragmentManager(), "");
    }
}
