/*
 * Holds one legal entity row's views so the adapter can refill a recycled row without finding its
 * views again. The adapter looks them up and passes them in, and getRoot returns the card that
 * forms the row.
 */
package databinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view.AccountListItemCustomName;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of legal_entity_item that binding a row writes to, as LegalEntitiesAdapter looked
 * them up.
 */
public final class LegalEntityItemBinding {
    public final StyleableCardView rootView;

    public final StyleableTextView cinValue;

    public final StyleableTextView companyAddressValue;

    /**
     * This field is an AccountListItemCustomName rather than a StyleableTextView, so the company
     * name is set through that view's own API.
     */
    public final AccountListItemCustomName companyNameValue;

    public final StyleableImageView itemImage;

    public final StyleableTextView itemInitials;

    public final StyleableTextView statusValue;

    /**
     * Arguments are stored as given, with no checks. cinValue, companyAddressValue, itemInitials
     * and statusValue share a type, so their order is enforced only by the caller.
     */
    public LegalEntityItemBinding(StyleableCardView rootView, StyleableTextView cinValue,
            StyleableTextView companyAddressValue, AccountListItemCustomName companyNameValue,
            StyleableImageView itemImage, StyleableTextView itemInitials, StyleableTextView statusValue) {
        this.rootView = rootView;
        this.cinValue = cinValue;
        this.companyAddressValue = companyAddressValue;
        this.companyNameValue = companyNameValue;
        this.itemImage = itemImage;
        this.itemInitials = itemInitials;
        this.statusValue = statusValue;
    }

    /**
     * The card is the row's root view.
     */
    public final StyleableCardView getRoot() {
        return rootView;
    }
}
