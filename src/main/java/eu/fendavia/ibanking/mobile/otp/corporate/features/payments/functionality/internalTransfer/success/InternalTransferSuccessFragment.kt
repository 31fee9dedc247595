/*
 * Shows the confirmation screen after an internal transfer. onCreateView inflates the layout,
 * requires twelve child views to be present and packs the root and four of them into a
 * PaymentBinding. onViewCreated then reads the navigation arguments to choose the texts and, for
 * ordinary transfers only, fills a list of follow-up options. onResume registers a back-press
 * callback each time the fragment resumes, and the home button pops the whole transfer graph.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PaymentBinding
import app.internaltransfer2.InternalTransferSuccessBackCallback
import app.internaltransfer2.InternalTransferSuccessDirections
import internaltransfer.InternalTransferSuccessFragmentArgs
import app.options.OptionsAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.recyclerView.SimpleItemDecorator
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import extensions.hideCustomBar
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import utils.DimensionUtils

class InternalTransferSuccessFragment : BaseFragment<Any>() {
    /**
     * Holds the last callback registered in onResume so it can be removed before a new one is
     * added, which leaves at most one active callback from this fragment.
     */
    private var backCallback: InternalTransferSuccessBackCallback? = null

    /**
     * Set in onCreateView before onViewCreated reads it; if any view lookup fails, onCreateView
     * throws instead, so the field is never read uninitialised.
     */
    lateinit var binding: PaymentBinding
    /**
     * Empty until onViewCreated copies the "options" argument into it.
     */
    var options: List<OptionItem> = emptyList()
    /**
     * Supplies isDeleteSavings, isSavingGoal and order, which decide the texts, whether the option
     * list is built and what "Repeat" passes on.
     */
    private val navArgsLazy: InternalTransferSuccessFragmentArgs by navArgs()
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.internal_transfer_success_fragment, container, false)

        val backToHomeScreenButton =
            ViewBindings.findChildViewById<StyleableMaterialButton>(view, R.id.back_to_home_screen_button)
        val guideline_horizontal_begin_70 =
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_horizontal_begin_70)
        val guideline_vertical_begin_24 =
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_begin_24)
        val guideline_vertical_begin_64 =
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_begin_64)
        val guideline_vertical_end_24 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_end_24)
        val guideline_vertical_end_64 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_vertical_end_64)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        val successCompleteTextView = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_complete_text_view)
        val successImageView = ViewBindings.findChildViewById<StyleableImageView>(view, R.id.success_image_view)
        val successMessageTextView = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_message_text_view)
        val successStepText = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_step_text)
        val successTitle = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.success_title)
        // The guidelines and the extra text and image views are checked along with the views the
        // binding keeps, so a layout missing any of the twelve fails here.
        if (backToHomeScreenButton != null &&
            guideline_horizontal_begin_70 != null &&
            guideline_vertical_begin_24 != null &&
            guideline_vertical_begin_64 != null &&
            guideline_vertical_end_24 != null &&
            guideline_vertical_end_64 != null &&
            recyclerView != null &&
            successCompleteTextView != null &&
            successImageView != null &&
            successMessageTextView != null &&
            successStepText != null &&
            successTitle != null) {
            // The root is cast to StyleableConstraintLayout, and this throws ClassCastException if
            // the layout's root is of another type.
            binding = PaymentBinding(
                (view as StyleableConstraintLayout),
                backToHomeScreenButton, recyclerView, successMessageTextView,
                successTitle, 2
            )
        } else {
            // Report the first view in layout order that could not be found
            val missingId = when {
                backToHomeScreenButton == null -> R.id.back_to_home_screen_button
                guideline_horizontal_begin_70 == null -> R.id.guideline_horizontal_begin_70
                guideline_vertical_begin_24 == null -> R.id.guideline_vertical_begin_24
                guideline_vertical_begin_64 == null -> R.id.guideline_vertical_begin_64
                guideline_vertical_end_24 == null -> R.id.guideline_vertical_end_24
                guideline_vertical_end_64 == null -> R.id.guideline_vertical_end_64
                recyclerView == null -> R.id.recyclerView
                successCompleteTextView == null -> R.id.success_complete_text_view
                successImageView == null -> R.id.success_image_view
                successMessageTextView == null -> R.id.success_message_text_view
                successStepText == null -> R.id.success_step_text
                else -> R.id.success_title
            }
            // For example, if every guideline is found but recyclerView is not, the message ends
            // with the full resource name of recyclerView.
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.getResources()
                    .getResourceName(missingId)))
        }
        // This is the same view that was inflated above, now reached through the binding.
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so without this removal each resume
        // would stack another callback.
        backCallback?.remove()
        // Tied to viewLifecycleOwner, the callback is dropped when the view is destroyed; with no
        // activity attached, nothing is registered.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            InternalTransferSuccessBackCallback().also { backCallback = it }
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideCustomBar()

        // Read straight from the arguments bundle: the cast throws if the key is absent, and any
        // element that is not an OptionItem raises ClassCastException.
        val optionsArray = (arguments?.getParcelableArray("options") as Array<*>).map { it as OptionItem }
        options = optionsArray.toList()
        // When a savings deletion or a saving goal has finished, the recycler gets no adapter, so
        // no options are shown.
        if (!navArgsLazy.isDeleteSavings && !navArgsLazy.isSavingGoal) {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                val localItemDecoration =
                    SimpleItemDecorator(0, 0, DimensionUtils.dpToPx(4))
                addItemDecoration(localItemDecoration)
                // "NewTransfer" navigates with a null order, "Repeat" passes the finished order
                // on, and an item with any other id does nothing when clicked.
                val adapter = OptionsAdapter(options) { _: View, item: OptionItem ->
                    when (item.id) {
                        "NewTransfer" -> findNavController().navigate(
                            InternalTransferSuccessDirections(null)
                        )
                        "Repeat" -> findNavController().navigate(
                            InternalTransferSuccessDirections(navArgsLazy.order)
                        )
                    }
                }
                this.adapter = adapter
            }
        }
        // The listener checks the clicked view's id, so only a view whose id is
        // back_to_home_screen_button leads back.
        binding.actionButton.setOnClickListener { view ->
            when (view.id) {
                R.id.back_to_home_screen_button -> {
                    handleResultWithNavigationStack()
                }
            }
        }

        // Deleting savings and finishing a saving goal share one subtitle key; every other case
        // shows the general transfer title.
        binding.subtitleText.text =
            when {
                navArgsLazy.isDeleteSavings || navArgsLazy.isSavingGoal -> getLanguageApi().getTranslation("InternalTransfer.Success", "successTitleDeleteSavings")
                else -> getLanguageApi().getTranslation("InternalTransfer", "title")
            }


        binding.titleText.text = when {
            // Checked first, so if both flags are set the deletion text wins. It inserts the debit
            // asset name, while the saving-goal branch inserts the credit asset name; a missing
            // asset passes null to String.format.
            navArgsLazy.isDeleteSavings -> String.format(getLanguageApi().getTranslation("InternalTransfer.Success", "successMessageDeleteSavings"), navArgsLazy.order.debitAsset?.name)
            navArgsLazy.isSavingGoal -> String.format(getLanguageApi().getTranslation("InternalTransfer.Success", "successMessageSolteTec"), navArgsLazy.order.creditAsset?.name)
            else -> getLanguageApi().getTranslation("InternalTransfer.Success", "successMessage")
        }

    }

    /** Back to the screen the transfer was started from: the whole transfer leaves the back stack. */
    private fun handleResultWithNavigationStack() {
        // With inclusive set to true, the graph's own entry is removed along with every
        // destination above it; the boolean result of popBackStack is ignored.
        findNavController().popBackStack(R.id.internal_transfer_nav_graph, true)
    }
}
