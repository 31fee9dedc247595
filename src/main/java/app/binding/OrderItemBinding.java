package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;

import app.barcode.ViewFinder;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** The row of an order waiting for signature (order_item): DorneVel's orders adapter. */
public final class OrderItemBinding {
    public final StyleableCardView root;
    public final StyleableCardView cardView;
    public final StyleableTextView name;
    public final StyleableTextView date;
    public final StyleableTextView payersAccountValue;
    public final StyleableTextView recipientAccountValue;
    public final StyleableTextView amountAndCurrencyValue;
    public final Group amountAndCurrencyGroup;
    public final StyleableImageButton contextMenuButton;

    private OrderItemBinding(StyleableCardView root, StyleableTextView name, StyleableTextView date,
            StyleableTextView payersAccountValue, StyleableTextView recipientAccountValue,
            StyleableTextView amountAndCurrencyValue, Group amountAndCurrencyGroup, StyleableImageButton contextMenuButton) {
        this.root = root;
        this.cardView = root;
        this.name = name;
        this.date = date;
        this.payersAccountValue = payersAccountValue;
        this.recipientAccountValue = recipientAccountValue;
        this.amountAndCurrencyValue = amountAndCurrencyValue;
        this.amountAndCurrencyGroup = amountAndCurrencyGroup;
        this.contextMenuButton = contextMenuButton;
    }

    public StyleableCardView getRoot() {
        return root;
    }

    public static OrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.order_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static OrderItemBinding bind(View view) {
        int[] ids = {R.id.order_item_name, R.id.order_item_date, R.id.order_item_payers_account_value,
                R.id.order_item_recipient_account_value, R.id.order_item_amount_and_currency_value,
                R.id.order_item_amount_and_currency_group, R.id.order_item_context_menu_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new OrderItemBinding((StyleableCardView) view, (StyleableTextView) views[0], (StyleableTextView) views[1],
                (StyleableTextView) views[2], (StyleableTextView) views[3], (StyleableTextView) views[4],
                (Group) views[5], (StyleableImageButton) views[6]);
    }
}
