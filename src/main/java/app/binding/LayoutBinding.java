/*
 * Wraps one LinearLayout reference passed to the constructor.
 */
package app.binding;

import android.widget.LinearLayout;

public final class LayoutBinding {
  public final LinearLayout layout;

  public LayoutBinding(LinearLayout view){
    layout=view;
  }


}
