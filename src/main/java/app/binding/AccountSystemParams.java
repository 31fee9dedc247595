package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Binding of one row of the options list (OptionsAdapter): the option's icon button and title.
 */
public final class AccountSystemParams {
    public final View rootView;
    public final View iconButton;
    public final View titleView;

    /** The same row under the names the product details list reads: icon, and its text as text or string. */
    public final View icon;
    public final View text;
    public final View string;

    /** The rows of such an adapter in their order: root, then the first, second and third view. */
    public View root;
    public View firstView;
    public View secondView;
    public View thirdView;

    /** The early repayment's toggle and card rows (DueAmountView, TotalChargesView, ToCreditCardView): the leading view, the hint. */
    public View leadingView;
    public View hint;

    public AccountSystemParams(View rootView, View iconButton, View titleView) {
        this.rootView = rootView;
        this.root = rootView;
        this.iconButton = iconButton;
        this.titleView = titleView;
        this.icon = iconButton;
        this.text = titleView;
        this.string = titleView;
    }

    /** An icon and text row inflated by its adapter (the variant is not kept). */
    public AccountSystemParams(View rootView, View container, View icon, View text, int variant) {
        this(rootView, icon, text);
        this.root = rootView;
        this.firstView = container;
        this.secondView = icon;
        this.thirdView = text;
        this.leadingView = container;
        this.hint = icon;
    }

    public View getRoot() {
        return this.rootView;
    }

    /** Inflates the row without attaching it to parent; throws naming the first view the layout lacks. */
    public static AccountSystemParams inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.options_item_layout, parent, false);
        int id = R.id.option_icon_button;
        View iconButton = ViewBindings.findChildViewById(root, id);
        if (iconButton != null) {
            id = R.id.option_title;
            View titleView = ViewBindings.findChildViewById(root, id);
            if (titleView != null) {
                return new AccountSystemParams(root, iconButton, titleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
