/*
 * Serves as the row holder for the list's load state. It inflates network_state_item and collects
 * its error group, message, icon, progress bar and retry button into a binding, then routes retry
 * taps to the supplied callback. The holder sets no visibility or text itself; binding exposes the
 * views for that.
 */
package fenrivio.ui;

import androidx.viewbinding.ViewBindings;
import app.binding.PaymentConfirmationItemBinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class NetworkStateViewHolder extends RecyclerView.ViewHolder implements KoinComponent {
    public static final int $stable = 0;
    /**
     * Assigned only when all five views are found; otherwise the constructor throws, so a holder
     * that was built always has a complete binding.
     */
    public final PaymentConfirmationItemBinding2 binding;
    /**
     * Invoked with no arguments on each tap of retry_button. The holder keeps no retry state of
     * its own.
     */
    public final Function0<Unit> retryCallback;

    public NetworkStateViewHolder(ViewGroup parent, Function0<Unit> retryCallback) {
        // The super call must come first, so inflation runs before the null check on parent. A
        // null parent therefore fails in parent.getContext() rather than in checkNotNullParameter.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.network_state_item, parent, false));
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.retryCallback = retryCallback;
        View view = this.itemView;
        // viewId always holds the ID of the lookup in progress. The exception therefore names the first
        // missing view, for example retry_button when only the button is absent.
        int viewId = R.id.error_group;
        Group group = (Group) ViewBindings.findChildViewById(view, viewId);
        if (group != null) {
            viewId = R.id.error_message;
            StyleableTextView errorMessage = (StyleableTextView) ViewBindings.findChildViewById(view, viewId);
            if (errorMessage != null) {
                viewId = R.id.error_type_icon;
                StyleableImageView errorTypeIcon = (StyleableImageView) ViewBindings.findChildViewById(view, viewId);
                if (errorTypeIcon != null) {
                    viewId = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                    if (progressBar != null) {
                        viewId = R.id.retry_button;
                        StyleableMaterialButton retryButton = (StyleableMaterialButton) ViewBindings.findChildViewById(view, viewId);
                        if (retryButton != null) {
                            this.binding = new PaymentConfirmationItemBinding2((ConstraintLayout) view, group, errorMessage, errorTypeIcon, progressBar, retryButton);
                            // The listener is attached only after the binding is built, so only a
                            // fully resolved row gets a working retry button.
                            retryButton.setOnClickListener(v -> retryCallback.invoke());
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
