/*
 * Handles a pick in the template drop-down on the order landing screen. It finds the template
 * whose detail ID matches the item's code, stores that template on the fragment, and then fills
 * the form from it.
 */
package app.tallavan.landing;

import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.QuariTiaOrderLandingFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.UserOrderTemplate;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for template spinner selection — resolves the selected template
 * and fills the form from it.
 */
public final class TemplateSelectionListener implements OutlineDropDownSpinnerSelectedListener {

    public final QuariTiaOrderLandingFragment fragment;

    public TemplateSelectionListener(QuariTiaOrderLandingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(OutlineDropDownSpinnerItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The spinner item's code is compared as text against each template's detail ID.
        String templateId = item.getCode();

        QuariTiaOrderLandingFragment fragment = this.fragment;
        Iterator<UserOrderTemplate> iterator = fragment.getUserOrderTemplates().iterator();
        UserOrderTemplate match = null;
        while (iterator.hasNext()) {
            UserOrderTemplate template = iterator.next();
            // String.valueOf turns the ID into text, so a detail ID of 42 matches the code "42"; a
            // null code matches no template.
            if (Intrinsics.areEqual(String.valueOf(template.getUserOrderTemplateDetailID()), templateId)) {
                match = template;
                // If several templates share an ID, the first one in list order wins.
                break;
            }
        }

        // With no match, the pick is ignored and the stored template and the form stay as they
        // were.
        if (match != null) {
            fragment.setSelectedTemplate(match);
            // The template is stored before fillFromTemplate runs, and that method is passed only
            // the fragment.
            QuariTiaOrderLandingFragment.Companion.fillFromTemplate(fragment);
        }
    }
}
