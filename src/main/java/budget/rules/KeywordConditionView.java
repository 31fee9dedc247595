/*
 * A removable keyword input row for a rule condition. It inflates its layout, binds the edit text,
 * number label, remove button and separator, and gives the edit text a not-empty validator and a
 * 20-character cap. The owner numbers each row with setNumber, reads and fills the keyword through
 * getText and setText, and learns of removal through the listener passed to setOnRemoveListener.
 */
package budget.rules;


import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import java.util.Collections;
import java.util.List;

import app.binding.AuthError;
import app.validation.NotEmptyValidator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class KeywordConditionView extends LinearLayout implements KoinComponent {
  public AuthError binding;
  public Function1<? super View, Unit> removeListener;
  public static final int initialCount = 0;

  public KeywordConditionView(Context context) {
    super(context, null);
    final LayoutInflater inflater = LayoutInflater.from(context);
    // The layout is inflated without attaching and then added by hand, so the inflated root
    // becomes the child that the lookups below search.
    View binder = inflater.inflate(R.layout.view_rules_condition_keyword, this, false);
    this.addView(binder);
    // viewId always holds the id of the latest lookup, and lookups stop at the first miss. The
    // exception at the end therefore names exactly the view that was not found.
    int viewId;
    viewId = R.id.edit_text;
    OutlineRoundedStyleableEditText editText = (OutlineRoundedStyleableEditText)ViewBindings.findChildViewById(binder, viewId);
    if (editText != null) {
      viewId = R.id.number;
      StyleableTextView number = (StyleableTextView)ViewBindings.findChildViewById(binder, viewId);
      if (number != null) {
        viewId = R.id.remove;
        StyleableTextView remove = (StyleableTextView)ViewBindings.findChildViewById(binder, viewId);
        if (remove != null) {
          viewId = R.id.separator;
          View separator = ViewBindings.findChildViewById(binder, viewId);
          if (separator != null) {
            this.binding = new AuthError((StyleableConstraintLayout)binder, editText, number, remove, separator);
            // Passes this whole row to the remove listener. A tap before setOnRemoveListener is
            // called does nothing.
            remove.setOnClickListener(v -> {
              if (removeListener != null) removeListener.invoke(this);
            });

            final OutlineRoundedStyleableEditText editText1 = (OutlineRoundedStyleableEditText)this.binding.editText;
            // Input must not be empty, and the length filter set next also caps it at 20
            // characters.
            List validators = Collections.singletonList(new NotEmptyValidator(editText1.getText()));
            editText1.setValidators(validators);
            
            ((OutlineRoundedStyleableEditText)this.binding.editText).setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            return;
          }
        }
      }
    }
    String resourceName = binder.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public Koin getKoin() {
    return KoinComponent.DefaultImpls.getKoin(this);
  }

  public final String getText() {
    return ((OutlineRoundedStyleableEditText)binding.editText).getText();
  }

  public final void setNumber(int num) {
    ((StyleableTextView)this.binding.numberView).setText('#' + String.valueOf(num));
    // Rows numbered 2 and up show the remove button, while row 1 hides it with GONE, so the first
    // row cannot be removed. For example, setNumber(1) gives "#1" with no button, and setNumber(3)
    // gives "#3" with the button visible.
    boolean showRemove = num >= 2;
    ((StyleableTextView)this.binding.removeView).setVisibility(showRemove ? View.VISIBLE : View.GONE);
  }

  public final void setOnRemoveListener(Function1<? super View, Unit> listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.removeListener = listener;
  }

  public final void setText(String text) {
    Intrinsics.checkNotNullParameter(text, "text");
    ((OutlineRoundedStyleableEditText)this.binding.editText).setText(text);
  }
}
