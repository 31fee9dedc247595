/*
 * Shows the enrollment success screen. It binds its views by hand, fills the message text from
 * navigation arguments, and sends the button press to the login graph through the activity-scoped
 * NavigationViewModel. A two-second CountDownTimer, started in onViewCreated, opens a
 * ChooseLoginTypeBottomSheet when it finishes. timerPending records whether that sheet is still
 * owed, so a pause cancels the countdown and a later resume starts it again. onCreateView must
 * succeed before onViewCreated runs, because binding is a lateinit that only onCreateView assigns.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.success

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import androidx.viewbinding.ViewBindings
import app.barcode.MultiViewBinding

import dialogs.DialogHelper

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.functionality.success.dialog.ChooseLoginTypeBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import navigation.NavigationActions
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import navargs.SuccessArgs

import androidx.navigation.NavArgsLazy


class EnrollmentSuccess : BaseFragment<Any>() {

    private lateinit var binding: MultiViewBinding
    /**
     * The arguments are read lazily, on first access in onViewCreated, and an
     * IllegalStateException is thrown if the fragment was created without an arguments bundle.
     */
    private val args: SuccessArgs by NavArgsLazy(SuccessArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // Navigation view model shared with the hosting activity
    private val viewModel: NavigationViewModel by activityViewModel()
    /**
     * This is true from onViewCreated until onFinish runs, and onResume restarts the countdown
     * only while it is true.
     */
    private var timerPending = false

    /**
     * The countdown runs 2000 ms in total with 1000 ms ticks, and only onFinish acts. A restart
     * always waits the full 2000 ms, not what was left.
     */
    private val timer = object : CountDownTimer(2000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            timerPending = false
            // The sheet is shown through childFragmentManager, so it belongs to this fragment, and
            // its tag is empty.
            ChooseLoginTypeBottomSheet().show(childFragmentManager, "")
        }
    }

    /**
     * Each required view is looked up in turn, and missingId is set to its id just before the
     * lookup. When a lookup returns null, missingId still holds that id and execution falls
     * through to the exception. For example, if continue_button exists but
     * guideline_horizontal_begin_56 does not, the error names guideline_horizontal_begin_56.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.enrollment_success, container, false)
        var missingId = R.id.continue_button
        val continueButton = ViewBindings.findChildViewById(view, R.id.continue_button) as StyleableMaterialButton?
        if (continueButton != null) {
            missingId = R.id.guideline_horizontal_begin_56
            val guidelineBegin56 = ViewBindings.findChildViewById(view, R.id.guideline_horizontal_begin_56) as Guideline?
            if (guidelineBegin56 != null) {
                missingId = R.id.guideline_horizontal_begin_72
                val guidelineBegin72 = ViewBindings.findChildViewById(view, R.id.guideline_horizontal_begin_72) as Guideline?
                if (guidelineBegin72 != null) {
                    missingId = R.id.guideline_vertical_end_24
                    val guidelineEnd24 = ViewBindings.findChildViewById(view, R.id.guideline_vertical_end_24) as Guideline?
                    if (guidelineEnd24 != null) {
                        missingId = R.id.guideline_vertical_start_24
                        val guidelineStart24 = ViewBindings.findChildViewById(view, R.id.guideline_vertical_start_24) as Guideline?
                        if (guidelineStart24 != null) {
                            missingId = com.karumi.dexter.R.id.image
                            val image = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.image) as StyleableImageView?
                            if (image != null) {
                                missingId = com.karumi.dexter.R.id.message
                                val message = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.message) as StyleableTextView?
                                if (message != null) {
                                    missingId = R.id.message_subtitle
                                    val messageSubtitle = ViewBindings.findChildViewById(view, R.id.message_subtitle) as StyleableTextView?
                                    if (messageSubtitle != null) {
                                        missingId = R.id.progressBar
                                        val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
                                        if (progressBar != null) {
                                            missingId = com.karumi.dexter.R.id.title
                                            val title = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.title) as StyleableTextView?
                                            if (title != null) {
                                                // The last argument selects this layout's variant of the shared binding
                                                val newBinding = MultiViewBinding(
                                                    view as ConstraintLayout, continueButton, guidelineBegin56,
                                                    guidelineBegin72, guidelineEnd24, guidelineStart24, image, message,
                                                    messageSubtitle, progressBar, title, 2
                                                )
                                                // binding is stored before returning so that
                                                // onViewCreated and the later callbacks can read it.
                                                binding = newBinding
                                                return newBinding.root as ConstraintLayout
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
        // This is reached only when a lookup returned null. The numeric id is turned into its
        // resource name so the message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The text comes from args, and the button click only navigates. The bottom sheet comes
        // solely from the timer.
        super.onViewCreated(view, savedInstanceState)
        (binding.emptyView as StyleableTextView).text = args.text
        // A successful enrollment hands over to the login graph through the NavigationViewModel.
        (binding.header as StyleableMaterialButton).setOnClickListener {
            NavigationActions.navigateToGraph(R.id.login_nav_graph, viewModel)
        }
        // The flag is set before start, so a pause that comes before onFinish leaves it true for
        // onResume.
        timerPending = true
        timer.start()
    }

    override fun getScreenName(): String {
        // The name is fixed and does not depend on the arguments received.
        return "Enrollment.Independently"
    }

    override fun onDestroyView() {
        // Cancelling here keeps onFinish from showing the sheet on childFragmentManager after the
        // view is gone.
        timer.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only the countdown stops here and timerPending stays true, so the sheet is still owed on
        // the next resume.
        timer.cancel()
    }

    override fun onResume() {
        super.onResume()
        DialogHelper.attach(this, viewLifecycleOwner) { }
        // On the first resume right after onViewCreated, this restarts the countdown that was just
        // started. Cancelling before start discards any countdown still running. For example, a
        // pause at 1.5 s followed by a resume means the sheet appears 2 s after the resume.
        if (timerPending) {
            timer.cancel()
            timer.start()
        }
    }
}
