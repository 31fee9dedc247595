/*
 * Wraps one plain ImageView reference handed to the constructor.
 */
package app.binding;

import android.widget.ImageView;

public final class ImageBinding {
  public final ImageView imageView;

  public ImageBinding(ImageView view){
    imageView=view;
  }


}
