/*
 * Reads the signature/signature asset as UTF-8 text and passes it, with the application context,
 * to RootChecker.checkRootStatus, where only a status code of -4601 marks the device as rooted. On
 * that result it shows a non-cancellable alert built from SecureStorage texts, whose single button
 * finishes the activity, and returns true. Otherwise it shows nothing and returns false.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.vasco;

import androidx.appcompat.app.AlertDialog;

import app.core2.AmountFormatter;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.solleza.RootChecker;

import storage.SecureStorage;

import kotlin.text.Charsets;

import kotlin.io.CloseableKt;

public final class RootedDeviceDetector {

    public static final boolean checkRootedDevice(MainActivity context, SecureStorage languageApi) {
        boolean z;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(languageApi, "languageApi");
        // Any I/O failure while reading the signature counts as "not rooted".
        try {
            InputStream open = context.getAssets().open("signature/signature");
            InputStreamReader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
            BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String str;
            // The reader is closed whether reading succeeds or throws. If closing also fails after
            // a failed read, that error is attached to the original one.
            try {
                str = AmountFormatter.readText(bufferedReader);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedReader, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            z = RootChecker.checkRootStatus(context.getApplicationContext(), str).code == -4601;
        } catch (IOException e) {
            z = false;
        }
        if (z) {
            String title = languageApi.getText("General", "error");
            // An empty translation falls back to built-in English text, and the message below
            // follows the same rule.
            if (title.length() == 0) {
                title = "Error";
            }
            String message = languageApi.getText("General", "rootedDevice");
            if (message.length() == 0) {
                message = "Rooted devices are not supported.";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String ok = languageApi.getText("General", "ok");
            // Only a null OK label falls back to the literal, while an empty label is used as is.
            String okText = ok == null ? "U redu" : ok;
            // The blocking message's only button closes the activity.
            builder.setTitle(title).setCancelable(false).setMessage(message)
                    .setPositiveButton(okText, (dialog, which) -> context.finish());
            builder.create().show();
        }
        return z;
    }
}
