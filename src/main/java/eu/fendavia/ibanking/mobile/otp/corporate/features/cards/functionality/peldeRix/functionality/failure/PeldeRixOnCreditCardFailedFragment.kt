/*
 * Shows a failure screen for a credit card operation, fills it with the error message it receives
 * and offers a way back to the cards page. onCreateView inflates a fixed layout, looks up each
 * required view by id and wraps them in a ContentBinding2. onViewCreated then reads that binding,
 * so it depends on onCreateView having completed. The back-to-home button calls navigateToCards,
 * which looks up the cards page in the injected LayoutCache and sends a NavDirection to the
 * activity-scoped NavigationViewModel. System back presses go to a PeldeRixFailedBackCallback
 * built from this fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.failure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.seldedex.holos.data.common.LayoutType
import app.binding.ContentBinding2
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.nav.NavDirection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import app.layout.LayoutCache
import cards.repaymentfailure.PeldeRixFailedBackCallback
import cards.repaymentfailure.PeldeRixFailedFragmentArgs
import navigation2.NavigationOptions

class PeldeRixOnCreditCardFailedFragment : BaseFragment<Any>() {

    /**
     * Assigned only when every view lookup in onCreateView succeeds, so reading it before that
     * method returns throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContentBinding2
    /**
     * Parsed lazily from the fragment's arguments on first access, which happens in onViewCreated.
     */
    private val args by navArgs<PeldeRixFailedFragmentArgs>()

    /**
     * Resolved through Koin on first use, which is inside navigateToCards.
     */
    private val pageRepository by inject<LayoutCache>()
    /**
     * Scoped to the host activity, so other fragments of the same activity that request
     * NavigationViewModel get this same instance.
     */
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(
            R.layout.early_repayment_on_credit_card_failed_fragment,
            container,
            false
        )
        // Binds the required views; the id of the first missing one is reported
        var missingId = R.id.failed_back_to_home_screen_button
        val backToHomeButton: StyleableMaterialButton? = ViewBindings.findChildViewById(root, missingId)
        if (backToHomeButton != null) {
            missingId = R.id.failed_complete_text_view
            val completeText: StyleableTextView? = ViewBindings.findChildViewById(root, missingId)
            if (completeText != null) {
                missingId = R.id.failed_image_view
                val failedImage: StyleableImageView? = ViewBindings.findChildViewById(root, missingId)
                if (failedImage != null) {
                    missingId = R.id.failed_message_text_view
                    val subtitleText: StyleableTextView? = ViewBindings.findChildViewById(root, missingId)
                    if (subtitleText != null) {
                        missingId = R.id.failed_step_text
                        val stepText: StyleableTextView? = ViewBindings.findChildViewById(root, missingId)
                        if (stepText != null) {
                            missingId = R.id.failed_title
                            val titleText: StyleableTextView? = ViewBindings.findChildViewById(root, missingId)
                            if (titleText != null) {
                                missingId = R.id.guideline_horizontal_begin_70
                                val horizontalBegin70: Guideline? = ViewBindings.findChildViewById(root, missingId)
                                if (horizontalBegin70 != null) {
                                    missingId = R.id.guideline_vertical_begin_24
                                    val verticalBegin24: Guideline? = ViewBindings.findChildViewById(root, missingId)
                                    if (verticalBegin24 != null) {
                                        missingId = R.id.guideline_vertical_begin_64
                                        val verticalBegin64: Guideline? = ViewBindings.findChildViewById(root, missingId)
                                        if (verticalBegin64 != null) {
                                            missingId = R.id.guideline_vertical_end_24
                                            val verticalEnd24: Guideline? = ViewBindings.findChildViewById(root, missingId)
                                            if (verticalEnd24 != null) {
                                                missingId = R.id.guideline_vertical_end_64
                                                val verticalEnd64: Guideline? = ViewBindings.findChildViewById(root, missingId)
                                                if (verticalEnd64 != null) {
                                                    binding = ContentBinding2(
                                                        root as StyleableConstraintLayout,
                                                        backToHomeButton,
                                                        completeText,
                                                        failedImage,
                                                        subtitleText,
                                                        stepText,
                                                        titleText,
                                                        verticalBegin24,
                                                        verticalEnd24,
                                                        verticalEnd64
                                                    )
                                                    return binding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the
        // numeric id into its "package:type/name" form for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the callback to viewLifecycleOwner removes it when this view is destroyed. If the
        // fragment has no activity, no callback is registered.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, PeldeRixFailedBackCallback(this)
        )
        DialogHelper.attach(this)
        with(binding) {
            // Runs each time the view is recreated, so the subtitle is taken from the navigation
            // arguments again rather than restored from saved view state.
            subtitleText.text = args.errorMessage
            backToHomeButton.setOnClickListener { navigateToCards() }
        }
    }

    /**
     * Public, so code outside this fragment can call it as well as the button listener.
     */
    fun navigateToCards() {
        val pageRepository: LayoutCache = pageRepository
        // If the cache has no "cards" page for LayoutType.CORPORATE_AUTHORIZED, getPage yields
        // null, let is skipped, and the call does nothing.
        pageRepository.getPage(LayoutType.CORPORATE_AUTHORIZED, "cards")?.let {
            // Passes the page's id with default NavigationOptions.
            navigationViewModel.navigate(
                NavDirection.ToPage(
                    it.pageID,
                    NavigationOptions()
                )
            )
        }
    }

    companion object {
        /**
         * Compile-time constant reachable as PeldeRixOnCreditCardFailedFragment.ZERO without an
         * instance.
         */
        const val ZERO = 0
    }
}
