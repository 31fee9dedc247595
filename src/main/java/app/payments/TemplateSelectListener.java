/*
 * Handles a pick in the template drop-down. It searches the fragment's template list for the entry
 * whose detail id, as a string, equals the picked item's code. It then stores that entry as the
 * selected template, applies it, and refreshes the form.
 */
package app.payments;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.PaymentOrderLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateSelectListener implements OutlineDropDownSpinnerSelectedListener {
  public final PaymentOrderLandingFragment fragment;

  public TemplateSelectListener(PaymentOrderLandingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSelected(OutlineDropDownSpinnerItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    final PaymentOrderLandingFragment fragment = this.fragment;
    final String code = (item.getCode());
    final Iterator iterator = fragment.templates.iterator();

    // Find the template whose detail id matches the selected item's code
    Object candidate;
    // Linear search where the first match wins. With item code "42", a template whose detail id is
    // 42 is chosen. When no entry matches, candidate ends as null and nothing is applied, but
    // updateForm still runs.
    while(true) {
      if (iterator.hasNext()) {
        candidate = iterator.next();
        String templateId = String.valueOf(((UserOrderTemplate)candidate).getUserOrderTemplateDetailID());
        if (!Intrinsics.areEqual(templateId, code)) {
          continue;
        }
      } else {
        candidate = null;
      }

      final UserOrderTemplate template = (UserOrderTemplate)candidate;
      if (template != null) {
        fragment.selectedTemplate = template;
        fragment.applyTemplate(true);
      }

      this.fragment.updateForm();
      return;
    }
  }
}
