/*
 * Binds the account choice sheet shown for IPS scanning: a title, a message, a list and a close
 * button. Only bind builds it, from a view the caller has already inflated, and the fields are
 * fixed from then on.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * View binding of ips_scan_account_selection_bottom_sheet (the IPS account choice): title,
 * message, the legal entities' list and the close button.
 */
public final class IpsScanAccountSelectionBottomSheetBinding {
    public final ConstraintLayout root;
    public final StyleableTextView title;
    public final StyleableTextView message;
    public final RecyclerView recyclerView;
    public final StyleableMaterialButton closeButton;

    public IpsScanAccountSelectionBottomSheetBinding(ConstraintLayout root, StyleableTextView title, StyleableTextView message, RecyclerView recyclerView, StyleableMaterialButton closeButton) {
        this.root = root;
        this.title = title;
        this.message = message;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
    }

    /**
     * The root view itself must be a ConstraintLayout. Each child is fetched through
     * ScreenLayoutBinding.required by id and cast in constructor order, so a child of another
     * class throws ClassCastException.
     */
    public static IpsScanAccountSelectionBottomSheetBinding bind(View view) {
        return new IpsScanAccountSelectionBottomSheetBinding(
            (ConstraintLayout) view,
            (StyleableTextView) ScreenLayoutBinding.required(view, R.id.title),
            (StyleableTextView) ScreenLayoutBinding.required(view, R.id.message),
            (RecyclerView) ScreenLayoutBinding.required(view, R.id.recycler_view),
            (StyleableMaterialButton) ScreenLayoutBinding.required(view, R.id.btn_close));
    }
}
