/*
 * Shows the failure screen for a payment order: the error message from the navigation arguments as
 * the title, a list of follow-up options and an action button. Tapping an option is handled by its
 * id: "NewTransfer" opens the landing screen, and "PaymentOverview" jumps to the payment orders
 * graph. The action button and the system back key both go through the activity's back dispatcher.
 * On every resume, that dispatcher gets a PaymentOrderFailedBackCallback bound to this fragment.
 * The view binding is created in onCreateView and is read from onViewCreated onward.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.failure

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ConstraintRecyclerBinding
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import java.io.Serializable
import app.options.OptionsAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.payment2.PaymentOrderFailedBackCallback
import app.payment2.PaymentOrderFailedFragmentArgs
import utils.DimensionUtils

class PaymentOrderFailedFragment : BaseFragment<Any>() {

    /**
     * Keeps the last registered callback so onResume can remove it before adding a new one. It is
     * null until the first resume.
     */
    private var backCallback: PaymentOrderFailedBackCallback? = null
    /**
     * Obtained through Koin's activityViewModel, so every fragment of the same activity gets the
     * same instance.
     */
    val viewModel: NavigationViewModel by sharedViewModel()

    private val navArgs: PaymentOrderFailedFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ConstraintRecyclerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ConstraintRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; since
        // this runs on every resume, the earlier instance is removed first.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            PaymentOrderFailedBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.setUp(this)

        binding.titleText.text = navArgs.errorMessage

        // An empty options array gives an empty list, so the screen shows no option rows.
        val options = navArgs.options.toList()
        binding.itemList.layoutManager = LinearLayoutManager(binding.itemList.context)
        binding.itemList.addItemDecoration(SimpleItemDecorator(0, 0, DimensionUtils.dpToPx(4)))
        // Only option.id picks the action, and any id other than the two listed does nothing.
        binding.itemList.adapter = OptionsAdapter(options) { _, option ->
            when (option.id) {
                "NewTransfer" -> findNavController().navigate(
                    R.id.action_paymentOrderFailedFragment_to_paymentOrderLandingFragment,
                    Bundle().apply {
                        // The landing screen is opened without a prefilled order
                        if (Parcelable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) {
                            // Parcelable is checked first, so a type implementing both interfaces
                            // gets putParcelable. A type implementing neither leaves the bundle
                            // without a "data" key.
                            putParcelable("data", null)
                        } else if (Serializable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) {
                            putSerializable("data", null)
                        }
                    }
                )

                "PaymentOverview" -> DimensionUtils.navigateToGraph(this, R.id.payment_orders_nav_graph)
            }
        }

        // Both keys depend on isInvoice. For example, true gives ("Invoice.Details",
        // "backToInvoices") and false gives ("InternalTransfer.Success", "backButton").
        binding.actionButton.text = getTranslation(
            if (navArgs.isInvoice) "Invoice.Details" else "InternalTransfer.Success",
            if (navArgs.isInvoice) {
                "backToInvoices"
            } else {
                "backButton"
            }
        )
        binding.actionButton.setOnClickListener {
            // Going through the dispatcher rather than navigating directly lets the registered
            // back callback handle the button the same way as a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

    }

}
