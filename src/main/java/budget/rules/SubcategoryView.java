/*
 * A single-choice row for one budget subcategory, built around one radio button. After
 * construction, bindData stores the subcategory, labels and shows the radio button, and makes a
 * tap anywhere on the row check it. It also attaches a listener that reports each check to the
 * callback from setOnCheckListener. That callback and the data must both be set before they are
 * read.
 */
package budget.rules;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;

import app.binding.SubcategoryBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class SubcategoryView extends LinearLayout implements KoinComponent {
  public static final int defaultVisibility = 0;
  public BudgetCategory.Subcategory data;
  public SubcategoryBinding binding;
  public Function1<? super BudgetCategory.Subcategory, Unit> listener;

  public SubcategoryView(Context context) {
    super(context, null);
    View binder;

    Intrinsics.checkNotNullParameter(context, "context");
    final LayoutInflater inflater = LayoutInflater.from(context);
    binder = inflater.inflate(R.layout.view_rules_subcategory, this, false);
    this.addView(binder);
    int viewId;
    // The radio button is the only required child. If it is absent, the constructor throws a
    // NullPointerException naming that id.
    viewId = R.id.radio_button;
    StyleableRadioButton radioButton = (StyleableRadioButton)ViewBindings.findChildViewById(binder, viewId);
    if (radioButton != null) {
      this.binding = new SubcategoryBinding(11, (StyleableConstraintLayout)binder, radioButton);
      return;
    }

    String resourceName = binder.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static void bindData(SubcategoryView subcategoryView, BudgetCategory.Subcategory subcategory) {
    subcategoryView.setData(subcategory);
    final SubcategoryBinding subcategoryBinding = subcategoryView.binding;
    // Tapping anywhere on the row checks the radio button. The change listener fires only when the
    // state actually changes, so tapping a row that is already checked reports nothing.
    subcategoryBinding.root.setOnClickListener(v -> subcategoryView.binding.radioButton.setChecked(true));
    // 0 is View.VISIBLE, so the radio button is made visible here.
    subcategoryBinding.radioButton.setVisibility(defaultVisibility);
    subcategoryBinding.radioButton.setText(subcategory.getName());
    subcategoryBinding.root.setClickable(true);
    subcategoryBinding.radioButton.setOnCheckedChangeListener((new SubcategoryCheckListener(subcategoryView, subcategory)));
  }

  public final BudgetCategory.Subcategory getData() {
    BudgetCategory.Subcategory data = this.data;
    // Throws an uninitialized-property error if neither bindData nor setData has run yet.
    if (data == null) {
      Intrinsics.throwUninitializedPropertyAccessException("data");
      throw null;
    }
    return data;
  }

  @Override
  public Koin getKoin() {
    return KoinComponent.DefaultImpls.getKoin(this);
  }
  public final void setChecked(boolean checked) {
    // Checking the button in code after bindData goes through the same change listener, so it also
    // reports the subcategory to the callback.
    this.binding.radioButton.setChecked(checked);
  }
  public final void setData(BudgetCategory.Subcategory subcategory) {
    Intrinsics.checkNotNullParameter(subcategory, "<set-?>");
    this.data = subcategory;
  }
  public final void setOnCheckListener(Function1<? super BudgetCategory.Subcategory, Unit> listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }
}
