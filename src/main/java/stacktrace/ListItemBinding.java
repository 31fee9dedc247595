/*
 * Holds a root object, three child objects and a viewType tag, filled either from inflated layouts
 * or from non-view data. Each static inflate method inflates a layout and looks up its required
 * children by ID in turn. The first missing child makes it throw a NullPointerException naming
 * that resource. The other constructors store either a throwable's message, class name, trimmed
 * stack trace and a nested binding for its cause, or strings together with a drawable.
 */
package stacktrace;


import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ListItemBinding {
    public final Object root;
    public final Object firstChild;
    public final Object secondChild;
    public final Object thirdChild;
    /**
     * Set by each constructor or inflate method: 0 for throwables, 10 for drawable entries, and 4,
     * 5 or 8 from the inflate methods.
     */
    public int viewType;

    public ListItemBinding(Throwable throwable, StackTraceTrimmer trimmer) {
        this.viewType = 0;
        this.root = throwable.getLocalizedMessage();
        this.firstChild = throwable.getClass().getName();
        // The trace passes through the given trimmer, so its length depends on that trimmer.
        this.secondChild = trimmer.trim(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        // Recurses down the cause chain with the same trimmer, one nested binding per cause, and
        // stops at the first null cause.
        this.thirdChild = cause != null ? new ListItemBinding(cause, trimmer) : null;
    }

    public ListItemBinding(Drawable drawable) {
        this.viewType = 10;
        this.root = "ic_prilog_green.png";
        this.firstChild = "StyleableTextView.AttachmentFileNameStyle";
        this.secondChild = drawable;
        this.thirdChild = null;
    }

    /**
     * Here thirdChild holds a caller-supplied string.
     */
    public ListItemBinding(String root, Drawable drawable, String firstChild, String thirdChild) {
        this.viewType = 10;
        this.root = root;
        this.secondChild = drawable;
        this.firstChild = firstChild;
        this.thirdChild = thirdChild;
    }

    public ListItemBinding(ViewGroup rootView, View firstView, View secondView, View thirdView, int viewType) {
        this.viewType = viewType;
        this.root = rootView;
        this.firstChild = firstView;
        this.secondChild = secondView;
        this.thirdChild = thirdView;
    }

    public static ListItemBinding inflateHelpMenuItem(LayoutInflater inflater, ViewGroup parent) {
        // Not attached; parent only supplies layout parameters for the inflated root.
        View root = inflater.inflate(R.layout.help_menu_item, parent, false);
        // id always holds the ID being looked up, so after a failed lookup it names the missing
        // view in the exception.
        int id = R.id.arrow;
        StyleableImageView arrow = (StyleableImageView) ViewBindings.findChildViewById(root, id);
        if (arrow == null) {
        } else {
            id = com.karumi.dexter.R.id.icon;
            StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(root, id);
            if (icon == null) {
            } else {
                id = com.karumi.dexter.R.id.text;
                StyleableTextView text = (StyleableTextView) ViewBindings.findChildViewById(root, id);
                if (text == null) {
                } else {
                    // The root is cast to the card view class, so the layout's root must be of
                    // that class.
                    return new ListItemBinding((StyleableCardView) root, arrow, icon, text, 4);
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListItemBinding inflateAuthorizedCreditAccountItem(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.internal_transfer_authorized_credit_accounts_item_layout, parent, false);
        int id = R.id.authorized_credit_assets_available_balance;
        StyleableTextView availableBalance = (StyleableTextView) ViewBindings.findChildViewById(root, id);
        if (availableBalance == null) {
        } else {
            id = R.id.authorized_credit_assets_name;
            StyleableTextView name = (StyleableTextView) ViewBindings.findChildViewById(root, id);
            if (name == null) {
            } else {
                id = R.id.authorized_credit_assets_number;
                StyleableTextView number = (StyleableTextView) ViewBindings.findChildViewById(root, id);
                if (number == null) {
                } else {
                    return new ListItemBinding((ConstraintLayout) root, availableBalance, name, number, 5);
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the web page layout (root, loading error view, web view) that the P2P send screen
     * shows.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_web_layout, parent, false);
        // Attaches the root to the parent before the required children are checked, so the root is
        // already added when the lookup throws.
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.loadingErrorView;
        View errorView = ViewBindings.findChildViewById(root, id);
        if (errorView != null) {
            id = R.id.webView;
            View webView = ViewBindings.findChildViewById(root, id);
            if (webView != null) {
                // root is stored twice, as root and as firstChild.
                return new ListItemBinding((ConstraintLayout) root, root, errorView, webView, 8);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        // Every viewType, listed or not, takes the same path and casts root to ConstraintLayout.
        switch (viewType) {
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                return (ConstraintLayout) this.root;
        }
    }
}
