/*
 * Handles a click for one of three form views, chosen by a kind code. It casts the container and
 * payload to the types that kind expects, then runs that view's action. Kind 0 selects a radio
 * option. The other kinds hide the keyboard and then run a no-argument callback.
 */
package forms.listeners;

import android.view.View;
import android.view.ViewGroup;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormRadio;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;

import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Listener for click on views used by form views.
 */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * 0-FormRadio.
     * 1-LnceView.
     * Any other value-LoadingErrorView.
     */
    public final int kind;
    /**
     * Its real type must match kind, or the cast in onClick throws ClassCastException on the first
     * click.
     */
    public final ViewGroup container;
    /**
     * A Map.Entry of two strings for kind 0, and a Function0 returning Unit for every other kind.
     */
    public final Object payload;

    public ViewClickListener(int kind, ViewGroup container, Object payload) {
        this.kind = kind;
        this.container = container;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FormRadio radio = (FormRadio) container;
                @SuppressWarnings("unchecked")
                var entry = (Map.Entry<String, String>) payload;
                // Only the entry's key is used as the option identifier, and its value is ignored.
                radio.selectOption(entry.getKey());
                break;
            case 1:
                var lnceView = (LnceView) container;
                @SuppressWarnings("unchecked")
                var lnceAction = (Function0<Unit>) payload;
                // The keyboard is hidden before the callback runs, so the callback starts with the
                // keyboard already closed.
                ViewExtensionsKt.hideKeyboard(lnceView);
                lnceAction.invoke();
                break;
            // Any kind other than 0 or 1, negative values included, lands here and is treated as a
            // LoadingErrorView.
            default:
                var loadingErrorView = (LoadingErrorView) container;
                @SuppressWarnings("unchecked")
                var loadingErrorAction = (Function0<Unit>) payload;
                ViewExtensionsKt.hideKeyboard(loadingErrorView);
                loadingErrorAction.invoke();
                break;
        }
    }
}
