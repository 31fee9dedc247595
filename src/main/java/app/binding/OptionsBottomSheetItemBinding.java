package app.binding;

import android.view.View;

/**
 * The views of an options_bottom_sheet_item row (OptionItemsAdapter), in the slots the adapter reads:
 * root, container (the arrow), third (the icon), fourth (the name) and fifth (the sub name).
 */
public final class OptionsBottomSheetItemBinding {
    public final View root;
    public final Object container;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int type;

    public OptionsBottomSheetItemBinding(Object root, Object container, Object third, Object fourth, Object fifth, int type) {
        this.root = (View) root;
        this.container = container;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.type = type;
    }

    public final View getRoot() {
        return root;
    }
}
