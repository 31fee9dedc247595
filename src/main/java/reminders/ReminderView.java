/*
 * Row view for one payment reminder. The constructor inflates reminder_view, checks that its three
 * required children exist and builds the binding. setData then fills in the amount, description
 * and icon, and wires a click that passes the reminder to the listener stored by setClickListener.
 * Koin lookups go through KoinComponent's default implementation.
 */
package reminders;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.core2.AmountFormatter;


import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.Unit;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ReminderViewBinding;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.functions.Function1;

public final class ReminderView extends LinearLayout implements KoinComponent {
    public static final int DEFAULT_STATE = 0;
    public ReminderViewBinding binding;
    /**
     * This is read only when the row is clicked, so a listener set after setData still applies; if
     * it is still null at click time, the click throws.
     */
    public Function1<? super Reminder, Unit> clickListener;

    public ReminderView(Context context) {
        super(context, null, 0);
        int viewId;
        // Inflated with attachToRoot false and then added by hand, so the inflated layout becomes
        // a single child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.reminder_view, this, false);
        addView(view);
        int amountId = R.id.amount;
        StyleableTextView amountView = (StyleableTextView) ViewBindings.findChildViewById(view, amountId);
        if (amountView != null) {
            viewId = R.id.description;
            StyleableTextView descriptionView = (StyleableTextView) ViewBindings.findChildViewById(view, viewId);
            if (descriptionView != null) {
                viewId = R.id.icon_transaction_type;
                StyleableImageView iconView = (StyleableImageView) ViewBindings.findChildViewById(view, viewId);
                if (iconView != null) {
                    this.binding = new ReminderViewBinding((ConstraintLayout) view, amountView, descriptionView, iconView);
                    return;
                }
            }
        } else {
            viewId = amountId;
        }
        // viewId holds the ID of the first required child that was missing, so the exception names
        // it; for example, if amount exists but description does not, it is R.id.description.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setData(Reminder data) {
        // The " RSD" suffix is fixed text appended after formatting; it is not taken from the
        // reminder.
        this.binding.amount.setText(AmountFormatter.formatAmount(data.getAmount()) + " RSD");
        this.binding.description.setText(data.getDescription());
        Integer transactionTypeId = data.getTransactionTypeID();
        // Only a transaction type of exactly 1 selects the odliv icon; null or any other value,
        // such as 2, selects the priliv icon.
        String iconName = transactionTypeId == null || transactionTypeId.intValue() != 1 ? "ic_pfm_kalendar_priliv.png" : "ic_pfm_kalendar_odliv.png";
        this.binding.iconTransactionType.loadImage(iconName);
        // Each call replaces the root's click listener, so a reused view reports the reminder from
        // its most recent setData.
        this.binding.getRoot().setOnClickListener(v -> this.clickListener.invoke(data));
    }

    public final void setClickListener(Function1<? super Reminder, Unit> listener) {
        this.clickListener = listener;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
