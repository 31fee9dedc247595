/*
 * Base for form pages that share the parent fragment's view model. On view creation it takes
 * subclasses through updating steps, then building field views, then rendering actions.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormView
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class FormFragment : Fragment() {

    // The view model is owned by the parent fragment and shared between its form pages
    internal val viewModel: FormsViewModel by lazy { requireParentFragment().getViewModel<FormsViewModel>() }
    /**
     * Empty until createFormViews returns. renderFields can use the views only because it runs
     * after that.
     */
    var formViews: List<FormView> = emptyList()

    abstract fun renderFields()
    abstract fun updateSteps()
    abstract fun createFormViews(): ArrayList<FormView>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSteps()
        formViews = createFormViews()
        renderFields()
    }
}
