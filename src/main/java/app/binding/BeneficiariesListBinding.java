/*
 * Holds typed references to the views of several screen layouts in one class, with switching_field
 * recording which constructor filled it, from 0 to 4. The static inflate builds one layout from
 * beneficiaries_list_fragment. It looks up each required child in a fixed order and throws on the
 * first one that is missing, naming its id. The static bind wraps a view that is already inflated
 * as variant 4, and any child it cannot find is left null. The public constructors take views the
 * caller has already found, and most fields are typed View, so a caller must know switching_field
 * before casting a field to a widget type.
 */
package app.binding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * Every field is final except categories and subcategoriesContainer. A constructor that is not
 * given a view for a field leaves it null: the private constructor nulls ten fields, and
 * categories and subcategoriesContainer stay null unless bind sets them.
 */
public final class BeneficiariesListBinding {
  /**
   * Typed as ConstraintLayout because variant 3 passes a plain ConstraintLayout; variants 0, 1, 2
   * and 4 pass a StyleableConstraintLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * Both branches cast the same rootView, so every variant returns the same object and
   * switching_field has no effect here.
   */
  public final StyleableConstraintLayout getRoot() {
    switch (switching_field) {
      case 0: return (StyleableConstraintLayout) rootView;
      default: return (StyleableConstraintLayout) rootView;
    }
  }

  /**
   * Declared as View because the constructors store different widgets here: TextInputEditText in
   * variant 0 (the search field when built by inflate), View in 1, LinearLayout in 2,
   * StyleableMaterialButton in 3 and null in 4.
   */
  public final View addButton;

  /**
   * Typed concretely because every constructor stores a StyleableImageButton here. After inflate
   * it holds the add-new-beneficiary button, not the back button.
   */
  public final StyleableImageButton backButton;

  /**
   * Holds a StyleableImageButton in variants 0 and 2, a ScrollView in 1, a Group in 3 and null in
   * 4. After inflate it is the list's back button.
   */
  public final View closeButton;

  /**
   * After inflate this is the same object as rootView, because inflate passes root for both. In
   * variant 1 it holds a StyleableMaterialButton.
   */
  public final View contentLayout;

  /**
   * Holds a RecyclerView in variants 0, 1 and 3, a StyleableTextView in 2 and null in 4.
   */
  public final View emptyStateView;

  public final View footerText;

  public final View listTitleText;

  /**
   * Only variant 2 stores a ProgressBar here. Variant 0 stores a TextInputLayout (the search
   * layout after inflate), 1 a LinearLayoutCompat, 3 an ExtendedFloatingActionButton, and 4 leaves
   * it null.
   */
  public final View progressBar;

  public final View searchButton;

  public final View subtitleText;

  public final View titleButton;

  /**
   * A StyleableTextView in variants 0 to 3 and null in variant 4. Together with backButton, it is
   * one of the two view fields typed by their widget class.
   */
  public final StyleableTextView titleText;

  // Identifies which layout this binding was created for.
  public final int switching_field;

  /** The split's category picker (fragment_split_categories_dialog, bind): its category list and subcategory rows. */
  public RecyclerView categories;

  /**
   * Every public constructor leaves this null; only bind assigns it, from
   * R.id.subcategoriesContainer.
   */
  public LinearLayout subcategoriesContainer;

  /** Variant 4: the split's category picker, fragment_split_categories_dialog. */
  public static BeneficiariesListBinding bind(final View view) {
    // Uses findViewById rather than the checked lookups of inflate, so a missing backButton or
    // contentLayout id gives a null field instead of an exception. The cast of view itself fails
    // if the root is not a StyleableConstraintLayout.
    BeneficiariesListBinding binding = new BeneficiariesListBinding((StyleableConstraintLayout) view,
        (StyleableImageButton) view.findViewById(R.id.backButton), view.findViewById(R.id.contentLayout));
    // Assigned after construction because the private constructor has no parameters for them.
    binding.categories = view.findViewById(R.id.categories);
    binding.subcategoriesContainer = view.findViewById(R.id.subcategoriesContainer);
    return binding;
  }

  /**
   * Used only by bind. It takes the three views that variant 4 shares with the other layouts and
   * sets every other final field to null.
   */
  private BeneficiariesListBinding(final StyleableConstraintLayout rootView, final StyleableImageButton backButton,
      final View contentLayout) {
    switching_field = 4;
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.addButton = null;
    this.closeButton = null;
    this.emptyStateView = null;
    this.footerText = null;
    this.listTitleText = null;
    this.progressBar = null;
    this.searchButton = null;
    this.subtitleText = null;
    this.titleButton = null;
    this.titleText = null;
  }

  /**
   * Variant 2 stores each argument in the field of the same name without any lookup or check.
   */
  public BeneficiariesListBinding(
    final ConstraintLayout contentLayout,
    final LinearLayout addButton,
    final StyleableMaterialButton searchButton,
    final OutlineRoundedStyleableEditText titleButton,
    final OutlineRoundedStyleableEditText listTitleText,
    final StyleableImageButton backButton,
    final StyleableTextView titleText,
    final StyleableTextView subtitleText,
    final StyleableImageButton closeButton,
    final ProgressBar progressBar,
    final StyleableConstraintLayout rootView,
    final StyleableTextView emptyStateView,
    final StyleableTextView footerText
   ) {
    switching_field = 2;
    this.contentLayout = contentLayout;
    this.addButton = addButton;
    this.searchButton = searchButton;
    this.titleButton = titleButton;
    this.listTitleText = listTitleText;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.footerText = footerText;
  }

  /**
   * Variant 0 is the constructor inflate calls. Its arguments go straight into the fields, so the
   * field names follow parameter position, not what the views are.
   */
  public BeneficiariesListBinding(
    final StyleableConstraintLayout rootView,
    final StyleableImageButton backButton,
    final StyleableImageButton closeButton,
    final StyleableTextView titleText,
    final TextInputEditText addButton,
    final Guideline searchButton,
    final Guideline titleButton,
    final Guideline listTitleText,
    final LnceView subtitleText,
    final StyleableConstraintLayout contentLayout,
    final TextInputLayout progressBar,
    final RecyclerView emptyStateView,
    final ShimmerFrameLayout footerText
   ) {
    switching_field = 0;
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.addButton = addButton;
    this.searchButton = searchButton;
    this.titleButton = titleButton;
    this.listTitleText = listTitleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.emptyStateView = emptyStateView;
    this.footerText = footerText;
  }

  /**
   * Variant 1: closeButton receives a ScrollView, contentLayout a StyleableMaterialButton and
   * progressBar a LinearLayoutCompat.
   */
  public BeneficiariesListBinding(
    final StyleableConstraintLayout rootView,
    final StyleableImageButton backButton,
    final StyleableMaterialButton contentLayout,
    final StyleableTextView titleText,
    final Guideline searchButton,
    final Guideline titleButton,
    final Guideline listTitleText,
    final RecyclerView emptyStateView,
    final ScrollView closeButton,
    final View addButton,
    final StyleableTextView subtitleText,
    final LinearLayoutCompat progressBar,
    final StyleableTextView footerText
   ) {
    switching_field = 1;
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.searchButton = searchButton;
    this.titleButton = titleButton;
    this.listTitleText = listTitleText;
    this.emptyStateView = emptyStateView;
    this.closeButton = closeButton;
    this.addButton = addButton;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.footerText = footerText;
  }

  /**
   * Variant 3 is the only constructor whose rootView parameter is a plain ConstraintLayout. It
   * also stores a Group in closeButton and an ExtendedFloatingActionButton in progressBar.
   */
  public BeneficiariesListBinding(
    final ConstraintLayout rootView,
    final ConstraintLayout contentLayout,
    final Group closeButton,
    final Guideline searchButton,
    final Guideline titleButton,
    final LnceView subtitleText,
    final StyleableImageButton backButton,
    final StyleableMaterialButton addButton,
    final View listTitleText,
    final RecyclerView emptyStateView,
    final ExtendedFloatingActionButton progressBar,
    final StyleableTextView titleText,
    final StyleableTextView footerText
   ) {
    switching_field = 3;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.searchButton = searchButton;
    this.titleButton = titleButton;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.addButton = addButton;
    this.listTitleText = listTitleText;
    this.emptyStateView = emptyStateView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  /**
   * Inflates beneficiaries_list_fragment and returns a variant 0 binding, or throws
   * NullPointerException if any of the eleven looked-up children is absent.
   */
  public static BeneficiariesListBinding inflate(
    final LayoutInflater inflater,
    final ViewGroup parent
   ) {
    // With attachToRoot false, parent only supplies layout parameters; the returned view is not
    // added to parent, so the caller must attach it.
    View rootView = inflater.inflate(R.layout.beneficiaries_list_fragment, parent, false);
    // Holds the id of the view being looked up, reported if it is missing.
    int id = R.id.beneficiaries_add_new_beneficiary_button;
    // Each lookup runs only if every earlier one succeeded, and id is updated just before it.
    // After the first failure, id therefore names the view that was not found.
    StyleableImageButton beneficiariesAddNewBeneficiaryButton = (StyleableImageButton) ViewBindings.findChildViewById(rootView,
        R.id.beneficiaries_add_new_beneficiary_button);
    if (beneficiariesAddNewBeneficiaryButton != null) {
      id = R.id.beneficiaries_list_back_button;
      StyleableImageButton beneficiariesListBackButton = (StyleableImageButton) ViewBindings.findChildViewById(rootView,
          R.id.beneficiaries_list_back_button);
      if (beneficiariesListBackButton != null) {
        id = R.id.beneficiaries_list_title;
        StyleableTextView beneficiariesListTitle = (StyleableTextView) ViewBindings.findChildViewById(rootView, R.id.beneficiaries_list_title);
        if (beneficiariesListTitle != null) {
          id = R.id.etSearch;
          TextInputEditText etSearch = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.etSearch);
          if (etSearch != null) {
            id = R.id.guideline_horizontal_begin_70;
            Guideline guidelineHorizontalBegin70 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_horizontal_begin_70);
            if (guidelineHorizontalBegin70 != null) {
              id = R.id.guideline_vertical_begin_24;
              Guideline guidelineVerticalBegin24 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_vertical_begin_24);
              if (guidelineVerticalBegin24 != null) {
                id = R.id.guideline_vertical_end_24;
                Guideline guidelineVerticalEnd24 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_vertical_end_24);
                if (guidelineVerticalEnd24 != null) {
                  id = R.id.lnceView;
                  LnceView lnceView = (LnceView) ViewBindings.findChildViewById(rootView, R.id.lnceView);
                  if (lnceView != null) {
                    // The cast comes before the searchLayout lookup, so a root of another class
                    // fails with ClassCastException rather than the missing-view message.
                    StyleableConstraintLayout root = (StyleableConstraintLayout) rootView;
                    id = R.id.searchLayout;
                    TextInputLayout searchLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.searchLayout);
                    if (searchLayout != null) {
                      id = R.id.user_template_recycler_view;
                      RecyclerView userTemplateRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView,
                          R.id.user_template_recycler_view);
                      if (userTemplateRecyclerView != null) {
                        id = R.id.user_template_shimmer_layout;
                        ShimmerFrameLayout userTemplateShimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView,
                            R.id.user_template_shimmer_layout);
                        if (userTemplateShimmerLayout != null) {
                          // Mapping by position: the add button goes to backButton, the back
                          // button to closeButton, etSearch to addButton, and the three guidelines
                          // to searchButton, titleButton and listTitleText. lnceView goes to
                          // subtitleText, root to contentLayout, searchLayout to progressBar, the
                          // recycler view to emptyStateView and the shimmer layout to footerText.
                          BeneficiariesListBinding binding = new BeneficiariesListBinding(root, beneficiariesAddNewBeneficiaryButton, beneficiariesListBackButton, beneficiariesListTitle, etSearch, guidelineHorizontalBegin70, guidelineVerticalBegin24, guidelineVerticalEnd24, lnceView, root, searchLayout, userTemplateRecyclerView, userTemplateShimmerLayout);
                          return binding;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if etSearch is missing, id still
    // holds R.id.etSearch, and getResourceName turns it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that resource name, so the exception tells which
    // layout child was missing.
    throw new NullPointerException(String.valueOf("Missing required view with ID: ".concat(missingId)));
  }
}
