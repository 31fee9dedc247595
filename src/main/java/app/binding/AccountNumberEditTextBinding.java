/*
 * Finds each named view with findViewById on the root the widget passes to bind. No lookup is
 * checked, so a view missing from the layout leaves its field null. bind casts the view to
 * ConstraintLayout, so any other root type fails with a ClassCastException.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.view.MonitoringEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of outline_rounded_styleable_account_edit_text (OutlineRoundedStyleableAccountNumberEditText),
 * under the names the widget reads: the framed content, the three parts of the account number
 * (3 - 13 - 2 digits: part1, part2, part3), the hint, the error text and the end icon.
 */
public final class AccountNumberEditTextBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final MonitoringEditText part1;
    public final MonitoringEditText part2;
    public final MonitoringEditText part3;
    public final StyleableTextView subtitleText;
    public final StyleableTextView titleText;
    public final StyleableImageView endIconView;

    /**
     * The constructor is private, so bind is the only way to get an instance.
     */
    private AccountNumberEditTextBinding(ConstraintLayout root) {
        this.root = root;
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.part1 = root.findViewById(R.id.first_part_input);
        this.part2 = root.findViewById(R.id.second_part_input);
        // The third part has no part-specific id; it reuses the outline edit text's id.
        this.part3 = root.findViewById(R.id.outline_edit_text_app_compat_edit_text);
        // The names cross over here: subtitleText is the hint_text view and titleText is the
        // error_text view.
        this.subtitleText = root.findViewById(R.id.hint_text);
        this.titleText = root.findViewById(R.id.error_text);
        this.endIconView = root.findViewById(R.id.end_icon);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The view is not inflated here, only bound, so it must already hold these ids.
     */
    public static AccountNumberEditTextBinding bind(View view) {
        return new AccountNumberEditTextBinding((ConstraintLayout) view);
    }
}
