/*
 * Binds the saving goal details screen. It keeps typed references to its root, back button, error
 * view, progress bar, recycler view and two text views. The inflate method inflates the layout and
 * optionally attaches it to the parent. It then fills the binding through unchecked findViewById
 * lookups, so a missing id leaves that field null instead of throwing.
 */
package app.binding;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class ErrorStateBinding {
  /**
   * The layout's root, also returned by getRoot.
   */
  public final StyleableConstraintLayout rootLayout;

  public final StyleableImageButton backButton;

  public final ErrorView errorView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final StyleableTextView subtitleText;

  public final StyleableTextView titleText;

  /**
   * Stores the seven views as given. switchingField is accepted but not kept in any field.
   */
  public ErrorStateBinding(
    final StyleableConstraintLayout rootLayout,
    final StyleableImageButton backButton,
    final ErrorView errorView,
    final ProgressBar progressBar,
    final RecyclerView recyclerView,
    final StyleableTextView titleText,
    final StyleableTextView subtitleText,
    final int switchingField
   ) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public StyleableConstraintLayout getRoot() {
    return rootLayout;
  }

  /** Inflates fragment_saving_goal_details, the saving goal details screen. */
  public static ErrorStateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent only supplies layout parameters. Attaching,
    // if requested, happens explicitly on the next lines.
    android.view.View view = inflater.inflate(eu.fendavia.iBanking.mobile.SOG.Corporate.R.layout.fragment_saving_goal_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    // Each findViewById result is cast to its parameter's type. If an id is missing, the field is
    // null rather than an exception being thrown.
    return new ErrorStateBinding((StyleableConstraintLayout) view,
        view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.backSavingGoalDetails),
        view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.error_viewSavingGoalDetails),
        view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.progressBarSavingGoalDetails),
        view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.recycler_viewSavingGoalDetails),
        view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.titleSavingGoalDetails),
        view.findViewById(eu.fendavia.iBanking.mobile.SOG.Corporate.R.id.subtitleSavingGoalDetails),
        0);
  }
}
