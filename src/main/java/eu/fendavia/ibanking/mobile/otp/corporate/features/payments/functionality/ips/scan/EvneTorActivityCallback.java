/*
 * Feeds the two ways the IPS scan screen receives a QR code into EvneTorFragment. A Play services
 * success listener gets the barcodes that ML Kit found and hands the first one's raw text to
 * onQrCodeScanned, while an Activity Result callback gets the document the user picked and hands
 * its URI to onDocumentPicked.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.lifecycle.LifecycleOwnerKt;
import app.core2.AmountFormatter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.common.Barcode;

import dialogs.DialogHelper;

import java.util.List;


import kotlin.jvm.internal.Intrinsics;


public final class EvneTorActivityCallback implements ActivityResultCallback<ActivityResult>, OnSuccessListener {
    public final EvneTorFragment fragment;

    public EvneTorActivityCallback(EvneTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object barcodes) {
        EvneTorFragment evneTorFragment = this.fragment;
        List list = (List) barcodes;
        Intrinsics.checkNotNullParameter(evneTorFragment, "this$0");
        if (!list.isEmpty()) {
            // The first code found is read; a null raw value reads as empty, which fails the checks.
            String code = ((Barcode) list.get(0)).getRawValue();
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed; the code is captured as a local before launch.
            AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(evneTorFragment), null, null, (scope, continuation) -> evneTorFragment.onQrCodeScanned(code != null ? code : "", null, (kotlin.coroutines.Continuation) continuation), 3);
        } else {
            // An empty result shows a no-QR-codes dialog and starts no coroutine.
            DialogHelper.showMessage(evneTorFragment, evneTorFragment.getLanguageApi().getLabel("General", "error"), evneTorFragment.getLanguageApi().getLabel("IPS.Scan", "noQrCodesFound"), evneTorFragment.getLanguageApi().getLabel("General", "ok"));
        }
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        EvneTorFragment evneTorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(evneTorFragment, "this$0");
        // Cancelled or failed picks, and an OK result with no intent or no data URI, are ignored
        // without any feedback.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            Uri data = intent != null ? intent.getData() : null;
            if (data != null) {
                evneTorFragment.onDocumentPicked(data);
            }
        }
    }
}
