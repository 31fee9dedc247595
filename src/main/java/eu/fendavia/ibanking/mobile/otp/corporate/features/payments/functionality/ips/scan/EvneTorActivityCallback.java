package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.core2.AmountFormatter;

import dialogs.DialogHelper;

import java.util.List;

import navigation.FragmentNavigation;

import kotlin.jvm.internal.Intrinsics;

import tasks.SuccessListener;

/**
 * Connects the scan screen to two asynchronous results: the image picker's activity result and the
 * QR decoding task's success. Both are handed back to the owning fragment.
 */
public final class EvneTorActivityCallback implements ActivityResultCallback, SuccessListener {
    public final EvneTorFragment fragment;

    public EvneTorActivityCallback(EvneTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        EvneTorFragment evneTorFragment = this.fragment;
        List list = (List) obj;
        int marker = EvneTorFragment.initMarker;
        Intrinsics.checkNotNullParameter(evneTorFragment, "this$0");
        // An empty list means the decoder found no QR code in the chosen image, so the user gets a
        // message and no parse is started.
        if (!list.isEmpty()) {
            AmountFormatter.launch(FragmentNavigation.getLifecycleScope(evneTorFragment), null, null, new EvneTorFragment$decodeQRCodeFromImage$1$1$1(evneTorFragment, list, null), 3);
        } else {
            DialogHelper.showMessage(evneTorFragment, evneTorFragment.getLanguageApi().getLabel("General", "error"), evneTorFragment.getLanguageApi().getLabel("IPS.Scan", "noQrCodesFound"), evneTorFragment.getLanguageApi().getLabel("General", "ok"));
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        EvneTorFragment evneTorFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        int marker = EvneTorFragment.initMarker;
        Intrinsics.checkNotNullParameter(evneTorFragment, "this$0");
        // -1 is Activity.RESULT_OK
        if (activityResult.getResultCode() == -1) {
            // A cancelled pick, or a result with no intent or no Uri, is ignored without any
            // message.
            Intent intent = activityResult.getData();
            Uri data = intent != null ? intent.getData() : null;
            if (data != null) {
                AmountFormatter.launch(FragmentNavigation.getLifecycleScope(evneTorFragment), null, null, new EvneTorFragment$filePickLauncher$1$1(evneTorFragment, data, null), 3);
            }
        }
    }
}
