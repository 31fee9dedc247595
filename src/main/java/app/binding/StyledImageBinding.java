/*
 * Inflates the styled_image layout, whose root must itself be a StyleableImageView, and wraps that
 * root in a one-field holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;

public final class StyledImageBinding {
  public final StyleableImageView imageView;

  public StyledImageBinding(StyleableImageView view){
    imageView = view;
  }

  /** Inflates styled_image, whose root is the image view, and adds it to parent when asked. */
  public static StyledImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the layout params, and adding the
    // view by hand afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.styled_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new StyledImageBinding((StyleableImageView) root);
  }


}
