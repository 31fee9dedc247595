/*
 * Shows the failure screen at the end of an order flow, with the error text and a list of
 * follow-up options taken from the navigation arguments. onCreateView inflates the layout, checks
 * that every required child view exists and builds the binding, which onViewCreated then reads, so
 * that order must hold. Clicking an option either opens the landing screen with an empty order or
 * switches to the payment overview graph. The home button switches to the dashboard graph through
 * the activity-scoped NavigationViewModel, and onResume puts a back-press callback on the
 * dispatcher.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.failure

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.QuariTiaOrderFailureBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import navigation.NavigationActions
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.model.QuariTiaOrder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.ui.dimension.dp
import navigation.navigateToGraph
import app.backpress3.EmptyBackCallback
import app.ixneza.IxneZaFragmentArgs
import java.io.Serializable
import app.options.OptionsAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

class QuariTiaOrderFailureFragment : BaseFragment<Any>() {
    /**
     * Holds the last registered callback so onResume can remove it before adding a new one;
     * without this, each resume would stack another callback.
     */
    private var backCallback: EmptyBackCallback? = null

    /**
     * Set only on the success path of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: QuariTiaOrderFailureBinding
    /**
     * Scoped to the activity, so every fragment in the same activity that asks for it this way
     * gets the same instance.
     */
    private val navViewModel: NavigationViewModel by sharedViewModel()
    /**
     * Supplies the error text and the option list shown by this screen.
     */
    private val args: IxneZaFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.foreign_payment_order_failure_fragment, container, false)
        // Every required view is looked up in turn; the first missing one is reported by its resource name.
        var missingId = R.id.failed_back_to_home_screen_button
        // return@run only leaves this block and falls through to the throw below, while return
        // binding.root returns from onCreateView itself because run is inline.
        run {
            val button = ViewBindings.findChildViewById(view, missingId) as StyleableMaterialButton? ?: return@run
            missingId = R.id.failed_complete_text_view
            ViewBindings.findChildViewById(view, missingId) as StyleableTextView? ?: return@run
            missingId = R.id.failed_image_view
            ViewBindings.findChildViewById(view, missingId) as StyleableImageView? ?: return@run
            missingId = R.id.failed_message_text_view
            val messageTextView = ViewBindings.findChildViewById(view, missingId) as StyleableTextView? ?: return@run
            missingId = R.id.failed_step_text
            ViewBindings.findChildViewById(view, missingId) as StyleableTextView? ?: return@run
            missingId = R.id.failed_title
            ViewBindings.findChildViewById(view, missingId) as StyleableTextView? ?: return@run
            missingId = R.id.guideline_horizontal_begin_70
            ViewBindings.findChildViewById(view, missingId) as Guideline? ?: return@run
            missingId = R.id.guideline_vertical_begin_24
            ViewBindings.findChildViewById(view, missingId) as Guideline? ?: return@run
            missingId = R.id.guideline_vertical_begin_64
            ViewBindings.findChildViewById(view, missingId) as Guideline? ?: return@run
            missingId = R.id.guideline_vertical_end_24
            ViewBindings.findChildViewById(view, missingId) as Guideline? ?: return@run
            missingId = R.id.guideline_vertical_end_64
            ViewBindings.findChildViewById(view, missingId) as Guideline? ?: return@run
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@run
            // Only four of the checked views go into the binding; the others are looked up just to
            // confirm they exist.
            binding = QuariTiaOrderFailureBinding(
                view as StyleableConstraintLayout, button, messageTextView, recyclerView
            )
            return binding.root
        }
        // getResourceName gives the full "package:type/entry" name, so the message points at the
        // exact id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Because it is registered with viewLifecycleOwner, the dispatcher also drops this
        // callback when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, EmptyBackCallback().also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.failedMessageTextView.text = args.error
        // Converted to a List before being handed to the adapter.
        val options = args.options.toList()
        binding.failedRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SimpleItemDecorator(0, 0, 4.dp))
            // The click handler ignores the first argument and matches on the option id; any id
            // other than the two below does nothing.
            adapter =  OptionsAdapter(options) { _, option ->
                when (option.id) {
                    "NewTransfer" -> {
                        // The two trailing nulls pass no navigation options and no navigator
                        // extras.
                        NavHostFragment.findNavController(this@QuariTiaOrderFailureFragment).navigate(
                            R.id.action_quariTiaOrderFailureFragment_to_quariTiaOrderLandingFragment, Bundle().apply {
                                // The landing screen is opened without a prefilled order.
                                if (Parcelable::class.java.isAssignableFrom(QuariTiaOrder::class.java)) {
                                    putParcelable("quariTiaOrder", null)
                                } else if (Serializable::class.java.isAssignableFrom(QuariTiaOrder::class.java)) {
                                    putSerializable("quariTiaOrder", null)
                                }
                            }, null, null
                        )
                    }
                    "PaymentOverview" -> navigateToGraph(R.id.foreign_payment_orders_nav_graph)
                }
            }
        }
        // Goes through NavigationActions with the shared view model instead of this fragment's own
        // NavController.
        binding.failedBackToHomeScreenButton.setOnClickListener { NavigationActions.navigateToGraph(R.id.dashboard_nav_graph, navViewModel) }
    }
    companion object {
        const val defaultIndex = 0
    }
}
