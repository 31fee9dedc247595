/*
 * Inflates one payment order landing list item: a card that shows an account's icon, name and
 * number, and a balance split into currency, integer and decimal parts. inflate checks fourteen
 * children in a fixed order: six guidelines, seven text and image views, and an inner container.
 * It throws naming the first one that is missing. Six of them are kept and handed, together with
 * the card root, to the eight-argument constructor. getCard returns the card for every variant.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class PaymentOrderLandingItemBinding{

    // Layout variant this binding was created for.
    public final int variant;

    public final StyleableCardView card;

    public final StyleableTextView titleText;
    public final StyleableTextView amountText;
    public final StyleableTextView dateText;

    public final ImageView iconView;

    public final StyleableTextView detailText;
    public final StyleableTextView statusText;

    /**
     * The seven-argument form always sets variant 0.
     */
    public PaymentOrderLandingItemBinding(

            StyleableCardView rootView,
            StyleableTextView balanceCurrency,
            StyleableTextView accountBalance,
            StyleableTextView accountBalanceDecimal,
            ImageView accountIcon,
            StyleableTextView accountName,
            StyleableTextView accountNumber

    ) {

        this.variant = 0;

       this.card = rootView;

        this.titleText = balanceCurrency;
        this.amountText = accountBalance;
        this.dateText = accountBalanceDecimal;

        this.iconView = accountIcon;

        this.detailText = accountName;
        this.statusText = accountNumber;

    }


    /**
     * The single branch covers variant 0, 1 and any other value, so the card is always returned.
     */
    public StyleableCardView getCard() {
        switch (variant) {
            case 0:
            default:
                return card;
        }
    }

    /**
     * The eight-argument form always sets variant 1, and its last parameter i is not read. inflate
     * calls this form, so inflated items report variant 1.
     */
    public PaymentOrderLandingItemBinding(

            StyleableCardView rootView,
            StyleableTextView balanceCurrency,
            StyleableTextView accountBalance,
            StyleableTextView accountBalanceDecimal,
            ImageView accountIcon,
            StyleableTextView accountName,
            StyleableTextView accountNumber,
            int i

    ) {

        this.variant = 1;

        this.card = rootView;

        this.titleText = balanceCurrency;
        this.amountText = accountBalance;
        this.dateText = accountBalanceDecimal;

        this.iconView = accountIcon;

        this.detailText = accountName;
        this.statusText = accountNumber;

    }

    public static PaymentOrderLandingItemBinding inflate(

            LayoutInflater inflater, ViewGroup parent

    ) {

        // attachToRoot is false and there is no attach flag, so the caller adds the returned card
        // to a parent.
        View root = inflater.inflate(R.layout.payment_order_landing_item_layout, parent, false);

        // id follows the lookup in progress, so a break leaves it naming the missing child.
        int id;

        missingId: {

            // The six guidelines are checked before any content view. Only the first failure is
            // named, so a missing guideline is reported even when content views are also missing.
            id = R.id.guideline_horizontal_begin_16;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_horizontal_begin_16) == null) {

                break missingId;

            }

            id = R.id.guideline_horizontal_begin_56;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_horizontal_begin_56) == null) {

                break missingId;

            }

            id = R.id.guideline_horizontal_end_16;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_horizontal_end_16) == null) {

                break missingId;

            }

            id = R.id.guideline_vertical_begin_16;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_vertical_begin_16) == null) {

                break missingId;

            }

            id = R.id.guideline_vertical_begin_72;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_vertical_begin_72) == null) {

                break missingId;

            }

            id = R.id.guideline_vertical_end_16;

            if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline_vertical_end_16) == null) {

                break missingId;

            }

            id = R.id.landing_debit_account_balance_currency;

            StyleableTextView landingDebitAccountBalanceCurrency = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.landing_debit_account_balance_currency);

            if (landingDebitAccountBalanceCurrency == null) {

                break missingId;

            }

            id = R.id.landing_debit_account_balance_decimal;

            StyleableTextView landingDebitAccountBalanceDecimal = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.landing_debit_account_balance_decimal);

            if (landingDebitAccountBalanceDecimal == null) {

                break missingId;

            }

            id = R.id.landing_debit_account_balance_int;

            StyleableTextView landingDebitAccountBalanceInt = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.landing_debit_account_balance_int);

            if (landingDebitAccountBalanceInt == null) {

                break missingId;

            }

            // The balance label is required but not kept, so the binding offers no field for it.
            id = R.id.landing_debit_account_balance_label;

            if ((StyleableTextView) ViewBindings.findChildViewById(root, R.id.landing_debit_account_balance_label) == null) {

                break missingId;

            }

            id = R.id.landing_debit_account_icon;

            ImageView landingDebitAccountIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.landing_debit_account_icon);

            if (landingDebitAccountIcon == null) {

                break missingId;

            }

            id = R.id.landing_debit_account_name;

            StyleableTextView landingDebitAccountName = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.landing_debit_account_name);

            if (landingDebitAccountName == null) {

                break missingId;

            }

            id = R.id.landing_debit_account_number;

            StyleableTextView landingDebitAccountNumber = (StyleableTextView) ViewBindings.findChildViewById(root, R.id.landing_debit_account_number);

            if (landingDebitAccountNumber == null) {

                break missingId;

            }

            // The inner container is likewise only checked; a view with this id that is not a
            // ConstraintLayout makes the cast throw ClassCastException.
            id = R.id.landing_item_container;

            if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.landing_item_container) == null) {

                break missingId;

            }

            // Arguments run currency, decimal, integer, so titleText gets the currency view,
            // amountText the decimal part and dateText the integer part. detailText gets the name
            // and statusText the number. The root cast throws ClassCastException if the item's
            // root is not a StyleableCardView.
            return new PaymentOrderLandingItemBinding((StyleableCardView) (root),
                    landingDebitAccountBalanceCurrency,
                    landingDebitAccountBalanceDecimal,
                    landingDebitAccountBalanceInt,
                    landingDebitAccountIcon,
                    landingDebitAccountName,
                    landingDebitAccountNumber,
                    0
            );

        }

        // Example: with all guidelines and the currency view present but
        // landing_debit_account_balance_decimal absent, id holds that id and the message ends with
        // its full resource name.
        String missingId =

                root.getResources().getResourceName(id);

        // An item lacking any of the fourteen children yields no binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
