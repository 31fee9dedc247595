/*
 * Binds a result screen's root, action button, item list, title and subtitle into one holder
 * stamped with a pageType code. inflate creates the layout and hands it to bind, which looks each
 * view up by id and always uses pageType 0. The constructors otherwise let callers pick pageType
 * 3, pageType 1 or any value.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class PaymentBinding {
  // Which layout this binding was created for.
  public final int pageType;

  public final StyleableConstraintLayout root;

  public final StyleableMaterialButton actionButton;

  public final RecyclerView recyclerView;

  public final StyleableTextView titleText;

  public final StyleableTextView subtitleText;

  public PaymentBinding(StyleableConstraintLayout root, StyleableMaterialButton actionButton,
      RecyclerView recyclerView, StyleableTextView titleText, StyleableTextView subtitleText) {
    this.pageType = 3;
    this.root = root;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Every case returns root, so pageType never changes the result.
   */
  public final StyleableConstraintLayout getRoot() {
    switch (pageType) {
      case 0:
        return root;
      case 1:
        return root;
      case 2:
        return root;
      default:
        return root;
    }
  }

  public PaymentBinding(StyleableConstraintLayout root, StyleableMaterialButton actionButton,
      RecyclerView recyclerView, StyleableTextView titleText, StyleableTextView subtitleText,
      int pageType) {
    this.pageType = pageType;
    this.root = root;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Takes recyclerView last and fixes pageType at 1. Swapping recyclerView with a text view would
   * not compile, but swapping titleText and subtitleText would compile silently, so callers must
   * keep this order.
   */
  public PaymentBinding(StyleableConstraintLayout root, StyleableMaterialButton actionButton,
      StyleableTextView titleText, StyleableTextView subtitleText, RecyclerView recyclerView) {
    this.pageType = 1;
    this.root = root;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
  }

  /** Binds a result screen by its result_* views (internal_transfer_failed_fragment, ips_payment_success_fragment). */
  public static PaymentBinding bind(android.view.View view) {
    // findViewById yields null for an id the layout lacks, and casting null succeeds, so a missing
    // view leaves its field null instead of throwing. A view of the wrong class throws
    // ClassCastException.
    return new PaymentBinding((StyleableConstraintLayout) view,
        (StyleableMaterialButton) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.result_action_button),
        (RecyclerView) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.result_item_list),
        (StyleableTextView) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.result_title_text),
        (StyleableTextView) view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.result_subtitle_text), 0);
  }

  public static PaymentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards only on request, so parent must be non-null
    // when attachToParent is true.
    android.view.View view = inflater.inflate(eu.fendavia.iBanking.mobile.SOG.Corporate.R.layout.ips_payment_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
