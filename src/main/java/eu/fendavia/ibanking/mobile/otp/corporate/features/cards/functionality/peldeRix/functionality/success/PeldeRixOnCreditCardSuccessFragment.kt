/*
 * Shows the success screen of the card flow and handles the ways of leaving it. onCreateView
 * inflates the layout, checks that every required child view exists, and keeps the root, back
 * button, recycler view and message view in a binding. onViewCreated sets up the dialog helper,
 * gives the recycler view a linear layout, spacing and an options adapter, and wires the
 * back-to-home button. onResume registers a fresh system back callback each time.
 * navigateToCardsHome looks up the cards page and sends a navigation request through the
 * activity-scoped NavigationViewModel.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.success

import androidx.viewbinding.ViewBindings
import app.options.OptionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuariTiaOrderFailureBinding
import repayment.EarlyRepaymentSuccessBackCallback
import com.seldedex.holos.data.common.LayoutType
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.nav.NavDirection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.layout.LayoutCache
import utils.DimensionUtils
import navigation2.NavigationOptions

class PeldeRixOnCreditCardSuccessFragment : BaseFragment<Any>() {

    /**
     * Assigned in onCreateView. onViewCreated relies on the framework calling onCreateView first.
     */
    private lateinit var binding: QuariTiaOrderFailureBinding
    /**
     * Scoped to the activity, so navigation requests go to the instance the hosting activity
     * shares.
     */
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()
    /**
     * Resolved from Koin the first time it is used, which happens only in navigateToCardsHome.
     */
    private val pageProvider: LayoutCache by inject()
    /**
     * Kept so the next onResume can remove the callback it added before adding a new one.
     */
    private var backCallback: EarlyRepaymentSuccessBackCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.early_repayment_on_credit_card_success_fragment, container, false)

        // Fails with the resource name of the first child view that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The back button and the recycler and message views are kept for the binding. The other
        // lookups below only prove that their views exist.
        val button = ViewBindings.findChildViewById<StyleableMaterialButton>(view, R.id.back_to_home_screen_button)
            ?: missingView(R.id.back_to_home_screen_button)
        // The result is discarded. A missing guideline still makes onCreateView throw with its
        // resource name.
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_horizontal_begin_70)
            ?: missingView(R.id.guideline_horizontal_begin_70)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_begin_24)
            ?: missingView(R.id.guideline_vertical_begin_24)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_begin_64)
            ?: missingView(R.id.guideline_vertical_begin_64)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_end_24)
            ?: missingView(R.id.guideline_vertical_end_24)
        ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_end_64)
            ?: missingView(R.id.guideline_vertical_end_64)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: missingView(R.id.recyclerView)
        ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_complete_text_view)
            ?: missingView(R.id.success_complete_text_view)
        ViewBindings.findChildViewById<StyleableImageView>(view, R.id.success_image_view)
            ?: missingView(R.id.success_image_view)
        val messageView = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_message_text_view)
            ?: missingView(R.id.success_message_text_view)
        ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_step_text)
            ?: missingView(R.id.success_step_text)
        ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_title)
            ?: missingView(R.id.success_title)

        // The root must be a StyleableConstraintLayout or this cast throws.
        binding = QuariTiaOrderFailureBinding(
            view as StyleableConstraintLayout,
            button,
            recyclerView,
            messageView,
            0
        )
        // This is the same view that was inflated above, now returned through the binding.
        return binding.root
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed, and
     * on every resume the callback added before is removed and a new callback is added.
     */
    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        val callback = EarlyRepaymentSuccessBackCallback(this)
        backCallback = callback
        // If the fragment has no activity, no callback is registered, but backCallback still
        // refers to the new one. viewLifecycleOwner is available here because onResume runs after
        // the view is created.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.setUp(this)
        val language = getLanguageApi()
        val options: List<OptionItem>? = emptyList()
        options?.let {
            binding.recyclerView.apply {
                // Without an orientation, LinearLayoutManager lists items vertically.
                layoutManager = LinearLayoutManager(this.context)
                val spacingPx = DimensionUtils.dpToPx(4)
                // The spacing in pixels goes in as the third argument, with zeros for the first
                // two.
                addItemDecoration(SimpleItemDecorator(0, 0, spacingPx))
                adapter = OptionsAdapter(options) { _, option ->
                    // Neither option triggers an action on this screen
                    when (option.id) {
                        "Download" -> {
                        }

                        "EditCategory" -> {
                        }

                        else -> {
                        }
                    }
                }
            }
        }

        // The button's only action is navigateToCardsHome.
        binding.backToHomeScreenButton.setOnClickListener {
            navigateToCardsHome()
        }
    }

    fun navigateToCardsHome() {
        // Looks for the page keyed "cards" among the pages of the CORPORATE_AUTHORIZED layout
        // type.
        val page = pageProvider.findPage(LayoutType.CORPORATE_AUTHORIZED, "cards")
        // If no page matches, nothing happens and the user stays on this screen.
        page?.let {
            // Navigates by the page ID with default NavigationOptions.
            navigationViewModel.navigate(NavDirection.ToPage(it.pageID, NavigationOptions()))
        }
    }
}
