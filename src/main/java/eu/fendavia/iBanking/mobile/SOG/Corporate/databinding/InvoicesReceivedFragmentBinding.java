/*
 * Wraps an inflated invoices_received_fragment layout: back and filter buttons, the invoices
 * RecyclerView, a sync info text, a LnceView and an extended floating sync button. inflate
 * inflates the layout and defers to bind. bind finds each child by id, throws on the first missing
 * one, and hands the views to the constructor in array order. The public constructor can also be
 * called directly with views found elsewhere.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * The views of layout invoices_received_fragment that InvoicesReceivedFragment uses.
 */
public final class InvoicesReceivedFragmentBinding {
    public final ConstraintLayout root;
    public final StyleableImageButton invoicesBackButton;
    public final StyleableImageButton invoicesFilterButton;
    public final RecyclerView invoicesRecyclerView;
    public final StyleableTextView invoicesSyncInfo;
    public final LnceView lnceView;
    public final ExtendedFloatingActionButton syncButton;

    public InvoicesReceivedFragmentBinding(ConstraintLayout root, StyleableImageButton invoicesBackButton, StyleableImageButton invoicesFilterButton, RecyclerView invoicesRecyclerView, StyleableTextView invoicesSyncInfo, LnceView lnceView, ExtendedFloatingActionButton syncButton) {
        this.root = root;
        this.invoicesBackButton = invoicesBackButton;
        this.invoicesFilterButton = invoicesFilterButton;
        this.invoicesRecyclerView = invoicesRecyclerView;
        this.invoicesSyncInfo = invoicesSyncInfo;
        this.lnceView = lnceView;
        this.syncButton = syncButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static InvoicesReceivedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so a non-null parent only supplies layout params. With
        // attachToParent true the root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.invoices_received_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static InvoicesReceivedFragmentBinding bind(View root) {
        // Index i must line up with the constructor argument that receives views[i]. For example,
        // views[2] is cast to RecyclerView and views[5] to ExtendedFloatingActionButton.
        int[] ids = {R.id.invoices_back_button, R.id.invoices_filter_button, R.id.invoices_recyclerView, R.id.invoices_sync_info, R.id.lnceView, R.id.sync_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName turns the int id into its package:type/name form, so the message
                // names the view, for example sync_button, rather than showing a bare number.
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new InvoicesReceivedFragmentBinding((ConstraintLayout) root, (StyleableImageButton) views[0], (StyleableImageButton) views[1], (RecyclerView) views[2], (StyleableTextView) views[3], (LnceView) views[4], (ExtendedFloatingActionButton) views[5]);
    }
}
