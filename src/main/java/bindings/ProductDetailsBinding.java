/*
 * Inflates or binds layout product_details_fragment and keeps its ConstraintLayout root and nine
 * child views in final fields named after their layout ids. inflate creates the tree and passes it
 * to bind. bind looks up each required id once and fails at once, naming the resource, if any is
 * absent, so a changed layout breaks at binding time rather than at first use. The constructor's
 * short parameter names map one to one onto the id-named fields.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.TransactionDetailsIcon;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout product_details_fragment that ProductDetailsFragment (account, card, loan
 * and installment details) uses, under the layout's id names.
 */
public final class ProductDetailsBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton product_details_back_button;
    public final StyleableTextView product_details_title;
    public final StyleableCardView product_details_large_header_cardView;
    public final StyleableImageView product_details_large_header_icon;
    public final TransactionDetailsIcon product_details_header_icon;
    public final StyleableTextView product_details_header_primary_text;
    public final StyleableTextView product_details_header_secondary_text;
    public final LoadingErrorView loadingErrorView;
    public final RecyclerView product_details_recycler_view;

    public ProductDetailsBinding(ConstraintLayout root, StyleableImageButton backButton, StyleableTextView title, StyleableCardView largeHeaderCardView, StyleableImageView largeHeaderIcon, TransactionDetailsIcon headerIcon, StyleableTextView headerPrimaryText, StyleableTextView headerSecondaryText, LoadingErrorView loadingErrorView, RecyclerView recyclerView) {
        this.root = root;
        this.product_details_back_button = backButton;
        this.product_details_title = title;
        this.product_details_large_header_cardView = largeHeaderCardView;
        this.product_details_large_header_icon = largeHeaderIcon;
        this.product_details_header_icon = headerIcon;
        this.product_details_header_primary_text = headerPrimaryText;
        this.product_details_header_secondary_text = headerSecondaryText;
        this.loadingErrorView = loadingErrorView;
        this.product_details_recycler_view = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflating with attachToParent false lets the parent supply the root's layout params; the
     * root is added to the parent only when attachToParent is true.
     */
    public static ProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static ProductDetailsBinding bind(View root) {
        // The order of the ids fixes each view's index in views, and the constructor call below
        // reads them back by index, so both lists must change together.
        int[] ids = {R.id.product_details_back_button, R.id.product_details_title, R.id.product_details_large_header_cardView,
                R.id.product_details_large_header_icon, R.id.product_details_header_icon, R.id.product_details_header_primary_text,
                R.id.product_details_header_secondary_text, R.id.loadingErrorView, R.id.product_details_recycler_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each id is searched in the whole tree under root, so a match at any depth is taken.
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName gives the full package:type/entry name, so a missing loading
                // view produces a message ending in id/loadingErrorView. The loop stops at the
                // first missing id.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Index 0 is the back button and index 8 the list. A view of another class under a
        // matching id throws ClassCastException here.
        return new ProductDetailsBinding((ConstraintLayout) root, (StyleableImageButton) views[0], (StyleableTextView) views[1],
                (StyleableCardView) views[2], (StyleableImageView) views[3], (TransactionDetailsIcon) views[4],
                (StyleableTextView) views[5], (StyleableTextView) views[6], (LoadingErrorView) views[7], (RecyclerView) views[8]);
    }
}
