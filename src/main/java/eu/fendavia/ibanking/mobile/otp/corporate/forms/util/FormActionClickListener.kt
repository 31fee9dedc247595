package eu.fendavia.ibanking.mobile.otp.corporate.forms.util

import android.view.View
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormAction
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import app.forms.parser.NamedOption

/**
 * Implements (View) -> Unit, so an instance can be passed directly wherever a click lambda is
 * expected.
 */
internal class FormActionClickListener(
    private val formViews: List<FormView>,
    private val formAction: FormAction,
    private val viewModel: FormsViewModel,
    private val button: StyleableMaterialButton
) : (View) -> Unit {

    override fun invoke(view: View) {
        this.formViews
            .forEach { formView ->
                formView.javaClass
            }

        // The action type comes from the button's tag, not from the clicked view or formAction. A
        // tag that isn't a NamedOption throws ClassCastException.
        val tag: NamedOption = button.tag as NamedOption
        this.viewModel.formState.value = tag
    }
}
