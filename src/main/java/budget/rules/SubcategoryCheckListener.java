/*
 * Forwards a radio-button selection to the owning SubcategoryView's listener, passing the
 * subcategory this listener was built with.
 */
package budget.rules;

import android.widget.CompoundButton;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SubcategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final SubcategoryView owner;
  public final BudgetCategory.Subcategory data;

  public SubcategoryCheckListener(SubcategoryView owner, BudgetCategory.Subcategory subcategory) {
    this.owner = owner;
    this.data = subcategory;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    final SubcategoryView owner = SubcategoryCheckListener.this.owner;
    final BudgetCategory.Subcategory subcategory = this.data;

    Intrinsics.checkNotNullParameter(owner, "this$0");
    Intrinsics.checkNotNullParameter(subcategory, "$data");

    // Only a change to checked is reported, and unchecking is ignored. If setOnCheckListener was
    // never called on the owner, the first check throws an uninitialized-property error.
    if (checked) {
      Function1 listener = owner.listener;
      if (listener == null) {
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
      }

      listener.invoke(subcategory);
    }
  }
}
