/*
 * Wraps the inflated card details layout so callers read fields instead of repeating id lookups.
 * The static inflate creates the layout, optionally adds it to a parent, and hands the root to the
 * private constructor. The constructor fills every field by id from that root. Because only
 * inflate can call the constructor, each instance owns one freshly inflated tree.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardIconImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** Holds the views of cards_details_fragment (CardsDetailsFragment). */
public final class CardsDetailsFragmentBinding {
    /**
     * Top view of the inflated layout. Every other field is searched for beneath it, and inflate
     * casts the layout's top view to this type.
     */
    public final ConstraintLayout root;
    public final StyleableImageButton productDetailsBackButton;
    public final CardIconImageView productDetailsLargeHeaderIcon;
    public final StyleableTextView accountNumberValue;
    public final StyleableTextView cardName;
    public final StyleableTextView availableBalanceValue;
    public final StyleableTextView brisaViaValue;
    public final StyleableTextView limitValue;
    public final StyleableTextView currencyValue;
    public final StyleableTextView expDateValue;
    public final StyleableTextView cardStatusValue;
    public final StyleableTextView productDetailsStatus;
    public final StyleableTextView typeValue;
    public final StyleableTextView holderValue;
    public final StyleableTextView companyLimitLabel;
    public final StyleableTextView companyLimitValue;
    public final StyleableTextView toggleText;
    public final StyleableImageView brisaViaIcon;
    public final LinearLayout detailsLayout;
    public final LinearLayout showMoreLessContainer;
    public final StyleableImageView icon;
    public final FrameLayout turnoverContainer;
    /**
     * A ConstraintLayout Group is itself a view whose visibility applies to every view it
     * references, so one call on a group shows or hides several views together.
     */
    public final Group allItemsGroup;
    public final Group showHideGroup;

    /**
     * Plain findViewById with no checks: an id absent from the layout leaves its field null. A
     * view of a class other than its field's type throws ClassCastException at the assignment.
     */
    private CardsDetailsFragmentBinding(ConstraintLayout root) {
        this.root = root;
        this.productDetailsBackButton = root.findViewById(R.id.product_details_back_button);
        this.productDetailsLargeHeaderIcon = root.findViewById(R.id.product_details_large_header_icon);
        this.accountNumberValue = root.findViewById(R.id.account_number_value);
        this.cardName = root.findViewById(R.id.card_name);
        this.availableBalanceValue = root.findViewById(R.id.available_balance_value);
        this.brisaViaValue = root.findViewById(R.id.brisa_via_value);
        this.limitValue = root.findViewById(R.id.limit_value);
        this.currencyValue = root.findViewById(R.id.currency_value);
        this.expDateValue = root.findViewById(R.id.exp_date_value);
        this.cardStatusValue = root.findViewById(R.id.card_status_value);
        this.productDetailsStatus = root.findViewById(R.id.product_details_status);
        this.typeValue = root.findViewById(R.id.type_value);
        this.holderValue = root.findViewById(R.id.holder_value);
        this.companyLimitLabel = root.findViewById(R.id.company_limit_label);
        this.companyLimitValue = root.findViewById(R.id.company_limit_value);
        this.toggleText = root.findViewById(R.id.toggle_text);
        this.brisaViaIcon = root.findViewById(R.id.brisa_via_icon);
        this.detailsLayout = root.findViewById(R.id.details_layout);
        this.showMoreLessContainer = root.findViewById(R.id.show_more_less_container);
        this.icon = root.findViewById(R.id.icon);
        this.turnoverContainer = root.findViewById(R.id.turnover_container);
        this.allItemsGroup = root.findViewById(R.id.all_items_group);
        this.showHideGroup = root.findViewById(R.id.show_hide_group);
    }

    public static CardsDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but the layout is not attached yet. With attachToRoot
        // false the call returns the layout's own top view rather than the parent, which the cast
        // below needs.
        View view = inflater.inflate(R.layout.cards_details_fragment, parent, false);
        // Attaching by hand gives the same tree as attaching during inflation. A true flag
        // requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
        return new CardsDetailsFragmentBinding((ConstraintLayout) view);
    }
}
