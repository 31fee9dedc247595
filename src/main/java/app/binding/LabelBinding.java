/*
 * Base for a data-binding class over a single styled title view. It declares no observed local
 * fields, exposes an mLabel string field and leaves setLabel to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

public abstract class LabelBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public String mLabel;

  public final StyleableTextView titleView;

  public LabelBinding(Object _bindingComponent, View _root,
      StyleableTextView titleView) {
    // LOCAL_FIELD_COUNT of zero tells ViewDataBinding there are no observable local fields to
    // track.
    super(_bindingComponent, _root, LOCAL_FIELD_COUNT);
    this.titleView = titleView;
  }

  public abstract void setLabel(String label);
}
