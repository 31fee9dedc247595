/*
 * Holds an icon image with a title and a subtitle text view. The constructor maps image, header
 * and contentView to iconView, titleView and subtitleView, in that order.
 */
package app.binding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public final class HeaderBinding {
  public final StyleableImageView iconView;

  public final StyleableTextView titleView;

  public final StyleableTextView subtitleView;

  public HeaderBinding(StyleableImageView image,StyleableTextView header, StyleableTextView contentView){
    iconView= image;
    titleView= header;
    subtitleView= contentView;
  }


}
