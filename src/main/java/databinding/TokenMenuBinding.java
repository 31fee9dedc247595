/*
 * Groups the root, list and title of the token menu layout as the caller passes them in. It finds
 * and checks nothing itself, so each field is exactly the argument given, nulls included.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Holds the views of token_menu_fragment as TokenMenuFragment looked them up.
 */
public final class TokenMenuBinding {
    public final ConstraintLayout root;

    public final RecyclerView recyclerView;

    public final StyleableTextView title;

    public TokenMenuBinding(ConstraintLayout root, RecyclerView recyclerView, StyleableTextView title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    public final ConstraintLayout getRoot() {
        return root;
    }
}
