/*
 * Shows the success screen that ends the insurance flow, reusing one inflated root view across
 * view recreations. onViewCreated sets the translated title, and both the monthText and dateIcon
 * clicks navigate back to the insurances list. Each onResume replaces the earlier back-press
 * callback with a new one bound to the view lifecycle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.PaymentOrdersItemBinding
import app.insurances.InsurancesGeneraliSuccessBackCallback
import utils.DimensionUtils

import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

class InsurancesGeneraliSuccessFragment : BaseFragment<Any>() {

    private var backCallback: InsurancesGeneraliSuccessBackCallback? = null
    private lateinit var ui: PaymentOrdersItemBinding
    private var rootLayout: ConstraintLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootLayout == null) {
            val view = inflater.inflate(R.layout.insurances_generali_success_layout, container, false)
            ui = PaymentOrdersItemBinding.bind(view)
            // The binding's root is kept directly, so no cast is needed here.
            rootLayout = ui.root
        } else {
            (rootLayout!!.parent as? ViewGroup)?.removeView(rootLayout)
        }
        return rootLayout
    }

    override fun onResume() {
        super.onResume()
        // Register the custom back press callback
        backCallback?.remove()
        // Because also runs first, backCallback is set before the dispatcher registers the
        // callback, so the next resume can remove it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, InsurancesGeneraliSuccessBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is set again whenever the cached view is recreated.
        ui.dayText.text= getLanguageApi().getTranslation("Insurances", "titleGenerali")
        // Both return to the insurances list (the left-out dispatchers' cases, written here).
        ui.monthText.setOnClickListener { DimensionUtils.navigate(this, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true) }
        ui.dateIcon.setOnClickListener { DimensionUtils.navigate(this, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true) }

    }
}
