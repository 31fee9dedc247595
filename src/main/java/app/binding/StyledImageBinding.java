package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;

/**
 * Holds a single StyleableImageView; there is no root or variant field.
 */
public final class StyledImageBinding {
  public final StyleableImageView imageView;

  public StyledImageBinding(StyleableImageView view){
    imageView = view;
  }


}
