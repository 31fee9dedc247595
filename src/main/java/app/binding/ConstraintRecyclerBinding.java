/*
 * Binds a constraint-layout screen that has a title, a recycler list and an action button. The
 * binding is built either from a view that is already inflated or by inflating the failed-order
 * layout. inflate creates the view and passes it to bind, which looks up the three children and
 * builds the binding with variant 0. getLayout and getRoot return the same root.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ConstraintRecyclerBinding  {

    // Layout variant this binding was created for.
    public final int variant;

    public final StyleableConstraintLayout layout;

    public final StyleableMaterialButton actionButton;

    public final RecyclerView itemList;


    public final StyleableTextView titleText;

    /**
     * Takes the list before the title; bind resolves to this overload because its casts fix the
     * argument types in that order.
     */
    public ConstraintRecyclerBinding(

            StyleableConstraintLayout rootView,

            StyleableMaterialButton upperCardbackButton,
            RecyclerView upperCardAccountMenu,
            StyleableTextView upperCardTitleText,
            int variant
            ) {

        this.variant = variant;

        this.layout = rootView;

        this.actionButton = upperCardbackButton;

        this.itemList = upperCardAccountMenu;

        this.titleText = upperCardTitleText;

    }

    public StyleableConstraintLayout getLayout() {
        switch (variant) {
            case 0:
            default:
                return layout;
        }
    }

    /**
     * Same fields as the other constructor, but with the title before the list; the two overloads
     * differ only in the order of these two parameter types.
     */
    public ConstraintRecyclerBinding(

            StyleableConstraintLayout rootView,

            StyleableMaterialButton upperCardbackButton,
            StyleableTextView upperCardTitleText,
            RecyclerView upperCardAccountMenu,
            int variant
            ) {

        this.variant = variant;

        this.layout = rootView;

        this.actionButton = upperCardbackButton;

        this.titleText = upperCardTitleText;

        this.itemList = upperCardAccountMenu;

    }


    public StyleableConstraintLayout getRoot() {
        return layout;
    }

    /** Binds a result screen (payment_order_success_fragment, payment_order_failed_fragment): title, options list, action button. */
    public static ConstraintRecyclerBinding bind(android.view.View view) {
        // The lookups are not checked for null, so a missing id leaves its field null; a view of
        // another type makes the explicit cast throw ClassCastException.
        return new ConstraintRecyclerBinding(
                (StyleableConstraintLayout) view,
                (StyleableMaterialButton) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.result_action_button),
                (RecyclerView) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.result_item_list),
                (StyleableTextView) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.result_title_text),
                0);
    }

    public static ConstraintRecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params, while this method
        // decides whether to add the view, so the view is added at most once.
        android.view.View view = inflater.inflate(eu.fendavia.iBanking.mobile.SOG.Corporate.R.layout.payment_order_failed_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }
}
