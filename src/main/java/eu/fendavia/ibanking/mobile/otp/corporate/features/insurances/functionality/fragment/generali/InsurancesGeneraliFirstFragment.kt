/*
 * Shows step one of the insurance flow: the layout is inflated and bound once, and the same root
 * view is returned whenever the fragment's view is created again. onViewCreated fills the title
 * and three green bulleted texts from translations, then wires the buttons. Back goes to the
 * insurances list, and confirm asks the activity-shared balance view model to reload. Each
 * onResume swaps in a fresh back-press callback tied to the view lifecycle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.FormBinding2
import app.insurances.InsurancesFirstBackCallback
import utils.DimensionUtils
import app.ui.style.StyleUtils

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.GetAllAccountBalanceViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.controls.StepTracker
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.invisible
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class InsurancesGeneraliFirstFragment : BaseFragment<Any>() {
    private lateinit var ui: FormBinding2
    /**
     * Cached root, so ui is bound only on the first onCreateView and stays valid for every later
     * onViewCreated.
     */
    private var rootLayout: ConstraintLayout? = null
    private var backCallback: InsurancesFirstBackCallback? = null
    /**
     * Activity-scoped, so other fragments in the same activity share this instance and its balance
     * results.
     */
    private val viewModel: GetAllAccountBalanceViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        if (rootLayout == null) {
            val view = inflater.inflate(R.layout.insurances_generali_first_layout, container, false)
            ui = FormBinding2.bind(view)
            // The cast needs the layout's root element to be a ConstraintLayout, or it throws
            // ClassCastException.
            rootLayout = view as ConstraintLayout
        } else {
            (rootLayout!!.parent as? ViewGroup)?.removeView(rootLayout)
        }
        return rootLayout
    }

    override fun onResume() {
        super.onResume()
        val callback = InsurancesFirstBackCallback(this)
        // The previous callback is removed first, so repeated resumes leave only one of this
        // fragment's callbacks registered.
        backCallback?.remove()
        backCallback = callback
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (ui.errorView as TextView).text= getLanguageApi().getTranslation("Insurances", "titleGenerali")
        ui.backButton.setOnClickListener { DimensionUtils.navigate(this, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true) }
        (ui.stepTracker as StepTracker).setCurrentStep(1)

        // With a density of 2.75 this gives 2.75 * 16 = 44 px.
        val minSpacing = 16
        val color = Color.parseColor("#52AE30")
        // The density is scaled first and the result is truncated to whole pixels
        val pixelSpacing = (resources.displayMetrics.density * minSpacing).toInt()

        ui.headerText.text = StyleUtils.createBulletedText(pixelSpacing, color, getLanguageApi().getTranslation("Insurances", "details2"))
        ui.valueText.text = StyleUtils.createBulletedText(pixelSpacing, color, getLanguageApi().getTranslation("Insurances", "details4"))
        (ui.hintText as TextView).text = StyleUtils.createBulletedText(pixelSpacing, color, getLanguageApi().getTranslation("Insurances", "notes1"))
        ui.confirmButton.setOnClickListener {
            // The content is hidden while all account balances are requested again.
            ui.contentView.invisible()
            viewModel.getAllAccountBalance()
        }

    }
}
