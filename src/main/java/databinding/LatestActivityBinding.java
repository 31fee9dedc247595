package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one of two layouts, told apart by layoutVariant: 1 is choose_legal_entity_dialog_fragment
 * (back, etSearch, recyclerView, searchLayout, title), 3 the other-menu screen (background,
 * btnLogout, logo, recyclerView, title). The fields of the other layout stay null.
 */
public final class LatestActivityBinding {
    public final ConstraintLayout root;
    public final View back;
    public final View etSearch;
    public final View searchLayout;
    public final View background;
    public final View btnLogout;
    public final View logo;
    public final RecyclerView recyclerView;
    public final View title;
    // Identifies the layout these views were bound from.
    public final int layoutVariant;

    public LatestActivityBinding(ConstraintLayout root, View first, View second, View third, View fourth, View title,
            int layoutVariant) {
        this.root = root;
        this.title = title;
        this.layoutVariant = layoutVariant;
        if (layoutVariant == 3) {
            this.background = first;
            this.btnLogout = second;
            this.logo = third;
            this.recyclerView = (RecyclerView) fourth;
            this.back = null;
            this.etSearch = null;
            this.searchLayout = null;
        } else {
            this.back = first;
            this.etSearch = second;
            this.recyclerView = (RecyclerView) third;
            this.searchLayout = fourth;
            this.background = null;
            this.btnLogout = null;
            this.logo = null;
        }
    }

    public final ConstraintLayout getRoot() {
        return root;
    }
}
