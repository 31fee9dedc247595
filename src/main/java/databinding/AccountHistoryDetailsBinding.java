package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Views of layout account_history_details (AccountHistoryDetailsFragment).
 */
public final class AccountHistoryDetailsBinding {
    public final ConstraintLayout root;
    public final StyleableTextView amountInt;
    public final StyleableTextView amountDecimal;
    public final StyleableTextView modelAndRefCreditValue;
    public final StyleableTextView modelAndRefDebitValue;
    public final StyleableTextView dateValue;
    public final StyleableTextView recipientsNameValue;
    public final StyleableTextView recipientsAccountValue;
    public final StyleableTextView payersNameValue;
    public final StyleableTextView payersAccountValue;
    public final StyleableTextView descriptionValue;
    public final StyleableTextView referenceValue;
    public final StyleableTextView currencyValue;
    public final StyleableTextView posIdValue;
    public final StyleableTextView showMoreLessText;
    public final Group showHideGroup;
    public final StyleableImageView showMoreLessIcon;

    private AccountHistoryDetailsBinding(ConstraintLayout root, StyleableTextView amountInt, StyleableTextView amountDecimal, StyleableTextView modelAndRefCreditValue, StyleableTextView modelAndRefDebitValue, StyleableTextView dateValue, StyleableTextView recipientsNameValue, StyleableTextView recipientsAccountValue, StyleableTextView payersNameValue, StyleableTextView payersAccountValue, StyleableTextView descriptionValue, StyleableTextView referenceValue, StyleableTextView currencyValue, StyleableTextView posIdValue, StyleableTextView showMoreLessText, Group showHideGroup, StyleableImageView showMoreLessIcon) {
        this.root = root;
        this.amountInt = amountInt;
        this.amountDecimal = amountDecimal;
        this.modelAndRefCreditValue = modelAndRefCreditValue;
        this.modelAndRefDebitValue = modelAndRefDebitValue;
        this.dateValue = dateValue;
        this.recipientsNameValue = recipientsNameValue;
        this.recipientsAccountValue = recipientsAccountValue;
        this.payersNameValue = payersNameValue;
        this.payersAccountValue = payersAccountValue;
        this.descriptionValue = descriptionValue;
        this.referenceValue = referenceValue;
        this.currencyValue = currencyValue;
        this.posIdValue = posIdValue;
        this.showMoreLessText = showMoreLessText;
        this.showHideGroup = showHideGroup;
        this.showMoreLessIcon = showMoreLessIcon;
    }

    public static AccountHistoryDetailsBinding bind(View view) {
        return new AccountHistoryDetailsBinding((ConstraintLayout) view,
                view.findViewById(R.id.amount_int),
                view.findViewById(R.id.amount_decimal),
                view.findViewById(R.id.model_and_ref_credit_value),
                view.findViewById(R.id.model_and_ref_debit_value),
                view.findViewById(R.id.date_value),
                view.findViewById(R.id.recipients_name_value),
                view.findViewById(R.id.recipients_account_value),
                view.findViewById(R.id.payers_name_value),
                view.findViewById(R.id.payers_account_value),
                view.findViewById(R.id.description_value),
                view.findViewById(R.id.reference_value),
                view.findViewById(R.id.currency_value),
                view.findViewById(R.id.pos_id_value),
                view.findViewById(R.id.show_more_less_text),
                view.findViewById(R.id.show_hide_group),
                view.findViewById(R.id.show_more_less_icon));
    }
}
