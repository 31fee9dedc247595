/*
 * Relays events between a shared list of form field views and a forms view model. A change to one
 * field drives visibility updates in the views that depend on it, while field updates and named
 * events go to the view model. The view list passed in is kept, not copied, so views the caller
 * adds later are also searched.
 */
package app.forms2;

import app.forms.parser.FieldValue;
import app.forms.parser.NamedOption;

import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FormViewListener implements FormView.FormViewAction {
    public final List<FormView> formViews;
    public final FormsViewModel viewModel;

    public FormViewListener(FormsViewModel formsViewModel, ArrayList formViews) {
        this.viewModel = formsViewModel;
        this.formViews = formViews;
    }

    /**
     * Searches the views in list order for the first whose form field name equals fieldName, and
     * asks it to update its visibility with an empty source name; if none matches, nothing
     * happens.
     */
    @Override // eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView.FormViewAction
    public final void onDependencyChanged(String value, String fieldName, String extra) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        Iterator<FormView> it = this.formViews.iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!Intrinsics.areEqual(((FormView) next).getFormField().name, fieldName));
        FormView formView = (FormView) next;
        if (formView != null) {
            formView.updateVisibility(value, "", extra);
        }
    }

    /**
     * Notifies every view whose dependencies map has fieldName as a key, so one change can update
     * several views; value is passed through unchecked and may be null.
     */
    @Override // eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView.FormViewAction
    public final void onFieldChanged(String value, String fieldName) {
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        for (FormView formView : this.formViews) {
            if (formView.getDependencies().containsKey(fieldName)) {
                formView.updateVisibility(value, fieldName, null);
            }
        }
    }

    /**
     * Wraps the name and value in a FieldValue and sets it as the view model's form status.
     */
    @Override // eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView.FormViewAction
    public final void onFieldUpdated(String fieldName, String value) {
        Intrinsics.checkNotNullParameter(fieldName, "fieldName");
        FormsViewModel formsViewModel = this.viewModel;
        FieldValue fieldValue = new FieldValue(fieldName, value);
        formsViewModel.getClass();
        formsViewModel.getFormStatus().setValue(fieldValue);
    }

    @Override // eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView.FormViewAction
    public final List<FormView> getViews() {
        return this.formViews;
    }

    @Override // eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView.FormViewAction
    public final void sendEvent(NamedOption namedOption) {
        this.viewModel.getFormState().setValue(namedOption);
    }
}
