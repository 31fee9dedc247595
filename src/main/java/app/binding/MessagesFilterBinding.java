/*
 * Collects the eight views of the mailbox filter dialog plus its root, so the dialog code can read
 * and set the filter inputs through named fields. bind looks each one up by ID under the given
 * root and passes the results straight to the constructor, in the same order as the fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineDropDownSpinner;

/**
 * Holds the views of messages_filter_dialog, the mailbox filter: search text, date range, post
 * type, unread only, apply and reset.
 */
public final class MessagesFilterBinding {
    /**
     * Kept as a plain View, so bind accepts a root of any type.
     */
    public final View root;
    public final StyleableImageButton back;
    public final OutlineRoundedStyleableEditText searchField;
    public final OutlineRoundedStyleableEditText fromDateField;
    public final OutlineRoundedStyleableEditText toDateField;
    public final OutlineDropDownSpinner statusDropdown;
    public final SwitchCompat unreadSwitch;
    public final StyleableMaterialButton btnApply;
    public final StyleableMaterialButton btnReset;

    public MessagesFilterBinding(View root, StyleableImageButton back, OutlineRoundedStyleableEditText searchField, OutlineRoundedStyleableEditText fromDateField, OutlineRoundedStyleableEditText toDateField, OutlineDropDownSpinner statusDropdown, SwitchCompat unreadSwitch, StyleableMaterialButton btnApply, StyleableMaterialButton btnReset) {
        this.root = root;
        this.back = back;
        this.searchField = searchField;
        this.fromDateField = fromDateField;
        this.toDateField = toDateField;
        this.statusDropdown = statusDropdown;
        this.unreadSwitch = unreadSwitch;
        this.btnApply = btnApply;
        this.btnReset = btnReset;
    }

    /**
     * No lookup is checked here, so an ID absent from the layout leaves its field null and the
     * failure appears only when that field is used. The generic findViewById takes each argument's
     * type from the matching constructor parameter, so a view of another type at an ID throws
     * ClassCastException at this call.
     */
    public static MessagesFilterBinding bind(View root) {
        return new MessagesFilterBinding(root,
                root.findViewById(R.id.back),
                root.findViewById(R.id.search_field),
                root.findViewById(R.id.from_date_field),
                root.findViewById(R.id.to_date_field),
                root.findViewById(R.id.status_dropdown),
                root.findViewById(R.id.unread_switch),
                root.findViewById(R.id.btn_apply),
                root.findViewById(R.id.btn_reset));
    }
}
