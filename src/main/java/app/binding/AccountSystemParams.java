package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.barcode.ViewFinder;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Binding of one row of the options list (OptionsAdapter): the option's icon button and title.
 */
public final class AccountSystemParams {
    public final View rootView;
    public final View iconButton;
    public final View titleView;

    public AccountSystemParams(View rootView, View iconButton, View titleView) {
        this.rootView = rootView;
        this.iconButton = iconButton;
        this.titleView = titleView;
    }

    public View getRoot() {
        return this.rootView;
    }

    /** Inflates the row without attaching it to parent; throws naming the first view the layout lacks. */
    public static AccountSystemParams inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.options_item_layout, parent, false);
        int id = R.id.option_icon_button;
        View iconButton = ViewFinder.findView(root, id);
        if (iconButton != null) {
            id = R.id.option_title;
            View titleView = ViewFinder.findView(root, id);
            if (titleView != null) {
                return new AccountSystemParams(root, iconButton, titleView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
