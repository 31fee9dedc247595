/*
 * Shows a success screen with a list of two follow-up options and a button that goes back to home.
 * onCreateView inflates the layout, checks that every required view exists and keeps some of them
 * in a PaymentBinding. onViewCreated builds the option list from localized texts, then wires
 * navigation for each option and for the button. Each resume swaps the back-press callback
 * registered on the activity's dispatcher for a new NoOpBackPressCallback tied to the view
 * lifecycle.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.success

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.options.OptionsAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backpress2.NoOpBackPressCallback
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.data.model.CasParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.model.PaymentOrderOrder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import dialogs.DialogHelper
import java.io.Serializable
import app.binding.PaymentBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import navigation.NavigationActions
import navigation2.NavigationOptions
import utils.DimensionUtils

class CASSuccessFragment : BaseFragment<Any>() {
    /**
     * Holds the last registered callback so that onResume can remove it before adding a new one.
     */
    private var backCallback: NoOpBackPressCallback? = null

    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    lateinit var binding: PaymentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(R.layout.cas_success_fragment, container, false)
        val backToHomeButton: StyleableMaterialButton =
            requireChildView(view, R.id.back_to_home_screen_button)
        // These lookups, and the others below whose result is not stored, only make a layout that
        // lacks these views fail with the resource name.
        requireChildView<Guideline>(view, R.id.guideline_horizontal_begin_70)
        requireChildView<Guideline>(view, R.id.guideline_vertical_begin_24)
        requireChildView<Guideline>(view, R.id.guideline_vertical_begin_64)
        requireChildView<Guideline>(view, R.id.guideline_vertical_end_24)
        requireChildView<Guideline>(view, R.id.guideline_vertical_end_64)
        val recyclerView: RecyclerView = requireChildView(view, R.id.recyclerView)
        requireChildView<StyleableTextView>(view, R.id.success_complete_text_view)
        requireChildView<StyleableImageView>(view, R.id.success_image_view)
        val successMessage: StyleableTextView = requireChildView(view, R.id.success_message_text_view)
        requireChildView<StyleableTextView>(view, R.id.success_step_text)
        val successTitle: StyleableTextView = requireChildView(view, R.id.success_title)
        // The arguments are positional. onViewCreated reaches this binding only through
        // recyclerView and actionButton.
        binding = PaymentBinding(
            view as StyleableConstraintLayout,
            backToHomeButton,
            recyclerView,
            successMessage,
            successTitle,
        )

        return binding.root
    }

    // Looks up a required child view and fails with the resource name when it is missing.
    private fun <T : View> requireChildView(
        root: View,
        id: Int,
    ): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )

    override fun onResume() {
        super.onResume()
        // Removing the old callback first stops pause and resume cycles from stacking callbacks.
        // The new one is tied to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            NoOpBackPressCallback().also { backCallback = it }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.onFragmentViewCreated(this)

        // Each OptionItem id must match one of the two codes handled in the click handler below.
        // An item whose id matched neither would do nothing when tapped.
        val options =
            arrayOf(
                OptionItem(
                    id = PAYMENT_OVERVIEW_CODE,
                    icon = "ic_lista_placanja.png",
                    name = languageApi.getText("CAS.Options", "paymentOverview"),
                    subName = null,
                ),
                OptionItem(
                    id = NEW_CAS_CODE,
                    icon = "ic_placanja.png",
                    name = languageApi.getText("CAS.Options", "newCas"),
                    subName = null,
                ),
            ).toList()

        binding.recyclerView.apply {
            setLayoutManager(LinearLayoutManager(this.context))
            addItemDecoration(
                SimpleItemDecorator(
                    0,
                    0,
                    DimensionUtils.dpToPx(4)
                )
            )

            // The handler ignores its first argument, destructures the clicked item and switches
            // on the item's first component.
            this.adapter =
                OptionsAdapter(options) { _, (id) ->
                    when (id) {
                        PAYMENT_OVERVIEW_CODE -> {
                            // The options bundle carries, under the casParcelable key, a
                            // CasParcelable built from the payment orders nav graph id. Navigation
                            // to the payments menu goes through the activity-scoped
                            // NavigationViewModel, not this fragment's NavController.
                            val navigationOptions = NavigationOptions(0)
                            navigationOptions.args = bundleOf(
                                Pair("casParcelable", CasParcelable(R.id.payment_orders_nav_graph))
                            )
                            NavigationActions.navigateTo(
                                R.id.payments_menu,
                                navigationOptions,
                                navigationViewModel,
                            )
                        }
                        NEW_CAS_CODE -> {
                            val navController = NavHostFragment.findNavController(this@CASSuccessFragment)
                            val bundle = Bundle()
                            // Puts an explicit null under data so the landing destination gets the
                            // key with no order in it. The type check chooses putParcelable or
                            // putSerializable to match how PaymentOrderOrder is declared, and
                            // neither call runs if it is neither type.
                            if (Parcelable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) {
                                bundle.putParcelable("data", null)
                            } else if (Serializable::class.java.isAssignableFrom(PaymentOrderOrder::class.java)) {
                                bundle.putSerializable("data", null)
                            }
                            // No NavOptions or navigator extras are passed, so the action's own
                            // settings from the navigation graph apply.
                            navController.navigate(
                                R.id.action_CASSuccessFragment_to_dordaLorLandingFragment,
                                bundle,
                                null,
                                null,
                            )
                        }
                    }
                }
        }
        binding.actionButton.setOnClickListener {
            // Pops home_nav_graph inclusively, which clears it and everything above it, this
            // screen included. It then navigates to it again, so home starts from a new entry
            // instead of a restored one.
            NavHostFragment.findNavController(this).popBackStack(R.id.home_nav_graph, true)
            NavHostFragment.findNavController(this).navigate(R.id.home_nav_graph)
        }
    }

    companion object {
        /**
         * Option ids, used only to compare against the first component of the clicked item.
         */
        private const val PAYMENT_OVERVIEW_CODE = "PaymentOverview"
        private const val NEW_CAS_CODE = "NewCas"
    }
}
