/*
 * Shows payment confirmation key-value rows in a RecyclerView. Each row has a translated label, a
 * value, an optional second value and an action icon, and a tap on the icon is sent back through
 * onItemClick. Rows come from the caller's list, which the adapter keeps and changes in place
 * through setItemValue. The expanded flag decides during binding whether the commission and total
 * amount rows are collapsed, and setExpanded flips it and rebinds just those two rows. Every row
 * uses one layout whose four child views are gathered into an AuthError object held by the view
 * holder.
 */
package ips.confirmation;

import androidx.viewbinding.ViewBindings;
import app.barcode.ViewInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import storage.SecureStorage;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.StringExtKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import payment.confirmation.IpsPaymentConfirmationKeyValue;

import binding.AuthError;

public final class PaymentConfirmationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself is kept, so setItemValue changes the caller's objects and
     * getItemCount follows the list's current size.
     */
    public final List<IpsPaymentConfirmationKeyValue> items;
    /**
     * Called with the row's bound item when that row's action icon is tapped while ready is true.
     */
    public final Function1<IpsPaymentConfirmationKeyValue, Unit> onItemClick;
    public final SecureStorage resources;
    /**
     * Read only in onBindViewHolder; when false, the commission and totalAmount rows are
     * collapsed.
     */
    public boolean expanded;
    public boolean ready;
    public boolean insufficientFunds;

    public PaymentConfirmationAdapter (ArrayList<IpsPaymentConfirmationKeyValue> items, SecureStorage resourcesManager, boolean expanded, Function1<IpsPaymentConfirmationKeyValue, Unit> onItemClick) {
        super();
        this.items = items;
        this.resources = resourcesManager;
        this.expanded = expanded;
        this.onItemClick = onItemClick;
        // ready starts true, so icon taps are delivered from the first bind on.
        this.ready = true;
    }

    @Override public int getItemCount () {
        return this.items.size();
    }

    @Override public int getItemViewType (int position) {
        // The view type comes from each item, but onCreateViewHolder inflates the same layout
        // whatever the type.
        return this.items.get(position).viewType;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.ips_payment_confirmation_item_layout, parent, false);
        // id is updated before each lookup so the exception names the first missing child; e.g.
        // with the action icon present but the key view absent, id is still confirmation_item_key
        // when the throw is reached.
        int id = R.id.action_icon;
        StyleableImageButton button = (StyleableImageButton) ViewBindings.findChildViewById(view, R.id.action_icon);
        if (button != null) {
            id = R.id.confirmation_item_key;
            StyleableTextView keyView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.confirmation_item_key);
            if (keyView != null) {
                id = R.id.confirmation_item_value;
                StyleableTextView valueView = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.confirmation_item_value);
                if (valueView != null) {
                    id = R.id.confirmation_item_value2;
                    StyleableTextView value2View = (StyleableTextView) ViewBindings.findChildViewById(view, R.id.confirmation_item_value2);
                    if (value2View != null) {
                        // The root is cast to ConstraintLayout and becomes the holder's itemView.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        AuthError binding = new AuthError(layout, button, keyView, valueView, value2View);
                        return (RecyclerView.ViewHolder)(new ConfirmationViewHolder(binding));
                    }
                }
            }
        }

        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConfirmationViewHolder) {
            ConfirmationViewHolder confirmationHolder = (ConfirmationViewHolder)holder;
            IpsPaymentConfirmationKeyValue currentItem = this.items.get(position);
            // Stored on the holder so the click listener passes the item bound at tap time, not
            // the one present when the holder was created.
            confirmationHolder.item = currentItem;
            // The label is looked up by item key under the "IPS.Scan.Confirmation" section; when
            // the result is not valid text, the key view is hidden rather than left showing an
            // empty label.
            String translatedKey = this.resources.getText("IPS.Scan.Confirmation", currentItem.key);
            if (StringExtKt.isValidText(translatedKey)) {
                ViewExtensionsKt.showView((StyleableTextView) confirmationHolder.binding.key);
                ((StyleableTextView) confirmationHolder.binding.key).setText(translatedKey);
            } else {
                ViewExtensionsKt.hideView((StyleableTextView) confirmationHolder.binding.key);
            }

            // The action icon is shown only for editable or informational rows
            boolean actionsVisible = currentItem.editable || currentItem.info;
            StyleableImageButton actionIcon = (StyleableImageButton) confirmationHolder.binding.actionIcon;
            actionIcon.setVisibility(actionsVisible ? View.VISIBLE : View.GONE);
            // The image is set even when the icon is hidden; editable takes precedence, so a row
            // that is both editable and info gets the edit image.
            actionIcon.loadImage(currentItem.editable ? "ic_uredi_all.png" : "ic_info_tooltip_zeleni.png");
            ((StyleableTextView) confirmationHolder.binding.value).setText(currentItem.value);
            // Acts as a marker that stays null unless the show branch ran; a null marker hides the
            // secondary view, so a recycled holder does not keep an old second value.
            Unit currentItemSecondaryValue = null;
            if (currentItem.secondaryValue != null) {
                String secondaryValue = currentItem.secondaryValue;
                ViewExtensionsKt.showView((StyleableTextView) confirmationHolder.binding.secondaryValue);
                ((StyleableTextView) confirmationHolder.binding.secondaryValue).setText(secondaryValue);
                currentItemSecondaryValue = Unit.INSTANCE;
            }

            if (currentItemSecondaryValue == null) {
                ViewExtensionsKt.hideView((StyleableTextView) confirmationHolder.binding.secondaryValue);
            }

            // Commission and total amount rows are collapsed unless the adapter is expanded
            String key = currentItem.key;
            // Dispatches on the key's hash, and each case still checks equals, so a different key
            // that shares a hash gets the plain value style.
            switch (key.hashCode()) {
                case -1257401156:
                    if (key.equals("totalAmount")) {
                        // The early return skips the style and the show calls below, so a
                        // collapsed row stays collapsed; its icon and secondary value were already
                        // set above.
                        if (!this.expanded) {
                            ViewExtensionsKt.collapse((StyleableTextView) confirmationHolder.binding.key);
                            ViewExtensionsKt.collapse((StyleableTextView) confirmationHolder.binding.value);
                            return;
                        }

                        ((StyleableTextView) confirmationHolder.binding.value).setStyle("StyleableTextView.PaymentConfirmationValueBoldStyle");
                    } else {
                        ((StyleableTextView) confirmationHolder.binding.value).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
                    }
                    break;
                case -356311225:
                    // creditorName rows are always bold, while totalAmount rows are bold only when
                    // expanded.
                    if (key.equals("creditorName")) {
                        ((StyleableTextView) confirmationHolder.binding.value).setStyle("StyleableTextView.PaymentConfirmationValueBoldStyle");
                        break;
                    }

                    ((StyleableTextView) confirmationHolder.binding.value).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
                    break;
                case 1018264811:
                    if (key.equals("commission")) {
                        if (!this.expanded) {
                            ViewExtensionsKt.collapse((StyleableTextView) confirmationHolder.binding.key);
                            ViewExtensionsKt.collapse((StyleableTextView) confirmationHolder.binding.value);
                            return;
                        }

                        ((StyleableTextView) confirmationHolder.binding.value).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
                    } else {
                        ((StyleableTextView) confirmationHolder.binding.value).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
                    }
                    break;
                default:
                    ((StyleableTextView) confirmationHolder.binding.value).setStyle("StyleableTextView.PaymentConfirmationValueStyle");
            }

            // Undoes an earlier collapse when a recycled holder last showed a collapsed row.
            ViewExtensionsKt.show((StyleableTextView) confirmationHolder.binding.key);
            ViewExtensionsKt.show((StyleableTextView) confirmationHolder.binding.value);
        }

    }

    /**
     * Finds the first commission row and the first totalAmount row by key; e.g. keys creditorName,
     * amount, commission, totalAmount give positions 2 and 3, and a change from false to true sets
     * the flag and rebinds those two rows. If either key is absent, the flag is left as it was.
     */
    public final void setExpanded (boolean isExpanded) {
        int commissionPosition = -1;
        int totalAmountPosition = -1;
        Iterator iterator = this.items.iterator();

        int i = 0;
        while(iterator.hasNext()) {
            if (Objects.equals(((IpsPaymentConfirmationKeyValue)iterator.next()).key, "commission")) {
                commissionPosition = i;
                break;
            }

            ++i;
        }

        i = 0;
        iterator = this.items.iterator();

        while(iterator.hasNext()) {
            if (Objects.equals(((IpsPaymentConfirmationKeyValue)iterator.next()).key, "totalAmount")) {
                totalAmountPosition = i;
                break;
            }

            ++i;
        }

        // Only rebinds when the state changes and both rows are present
        if (this.expanded != isExpanded && commissionPosition != -1 && totalAmountPosition != -1) {
            this.expanded = isExpanded;
            // Each notification runs onBindViewHolder for that position again, which applies the
            // collapse or the style for the new flag.
            this.notifyItemChanged(commissionPosition);
            this.notifyItemChanged(totalAmountPosition);
        }

    }

    /**
     * Updates the first row whose key matches, then rebinds only that row; a key that matches no
     * row changes nothing, and a null key matches a row whose key is null, through Objects.equals.
     */
    public final void setItemValue (String key, String value) {
        int position = -1;
        int index = 0;
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            if (Objects.equals(((IpsPaymentConfirmationKeyValue)iterator.next()).key, key)) {
                position = index;
                break;
            }

            ++index;
        }

        if (position != -1) {
            this.items.get(position).value = value;
            this.notifyItemChanged(position);
        }

    }

    /** Whether the debit account lacks the funds for the order, as the bank's commission answer said. */
    public final void setInsufficientFundsState (boolean insufficientFunds) {
        this.insufficientFunds = insufficientFunds;
    }

    public final class ConfirmationViewHolder extends RecyclerView.ViewHolder {

        public final AuthError binding;
        public IpsPaymentConfirmationKeyValue item;
        public static final int ITEM_TYPE = 0;


        public ConfirmationViewHolder (AuthError binding) {
            // The binding's root becomes the holder's itemView, so the whole row is what
            // RecyclerView recycles.
            super((ConstraintLayout)binding.root);
            // The listener is set once per holder and reads item only when tapped, so it follows
            // each rebinding of the holder.
            this.binding = binding;
            ((StyleableImageButton)binding.actionIcon).setOnClickListener(v -> {
                // Clicks count only once the adapter is ready.
                if (PaymentConfirmationAdapter.this.ready) {
                    PaymentConfirmationAdapter.this.onItemClick.invoke(this.item);
                }
            });
        }

    }
}
