/*
 * inflate builds the screen, optionally adds it to the parent, then looks up four required
 * children in a fixed order: back button, title, loading error view, list. The first child it
 * cannot find stops the build with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.LoadingErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** The views of an account's reserved funds screen (layout account_reserved_funds_fragment). */
public final class AccountReservedFundsBinding {
  public final ConstraintLayout rootView;

  public final StyleableImageButton icon;

  public final StyleableTextView itemName;

  public final LoadingErrorView loadingErrorView;

  public final RecyclerView recyclerView;

  public AccountReservedFundsBinding(ConstraintLayout rootView, StyleableImageButton icon, StyleableTextView itemName,
      LoadingErrorView loadingErrorView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemName = itemName;
    this.loadingErrorView = loadingErrorView;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AccountReservedFundsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which the lookups and the cast below need. Adding to the parent is then done by hand.
    View root = inflater.inflate(R.layout.account_reserved_funds_fragment, parent, false);
    if (attachToParent) {
      // Adding happens before any lookup, so a missing child still leaves the inflated root in the
      // parent when the exception is thrown. A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    // id always holds the id being looked up, so after a failed lookup it names the missing view
    // in the message.
    int id = R.id.backButton;
    StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(root, id);
    if (icon != null) {
      id = R.id.title;
      StyleableTextView itemName = (StyleableTextView) ViewBindings.findChildViewById(root, id);
      if (itemName != null) {
        id = R.id.loadingErrorView;
        LoadingErrorView loadingErrorView = (LoadingErrorView) ViewBindings.findChildViewById(root, id);
        if (loadingErrorView != null) {
          id = R.id.reserved_funds_recyclerView;
          RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
          if (recyclerView != null) {
            // Only when all four are found is the root cast to ConstraintLayout and a binding
            // built.
            return new AccountReservedFundsBinding((ConstraintLayout) root, icon, itemName, loadingErrorView, recyclerView);
          }
        }
      }
    }
    // For example, if the title is missing, id is R.id.title and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
