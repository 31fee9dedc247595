/*
 * Clickable text span that, on tap, opens the eFaktura login page through an ACTION_VIEW intent
 * started from the invoices API key fragment.
 */
package app.invoices;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import eu.fendavia.ibanking.mobile.otp.corporate.features.invoices.functionality.InvoicesApiKeyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EfakturaLinkSpan extends ClickableSpan {

    public final InvoicesApiKeyFragment fragment;

    public EfakturaLinkSpan(InvoicesApiKeyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "widget");

        // Any failure to start the activity, such as no installed app being able to handle the
        // link, is printed and swallowed, so the tap then does nothing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://efaktura.mfin.gov.rs/login"));
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
