/*
 * Shows a full-screen, frameless dialog with the result of a registration, choosing its content
 * from the fragment arguments. onCreateView inflates the layout and puts its required views into a
 * ContentBinding2. onViewCreated then fills that binding: on success it hides the call-center
 * button and shows the success texts and image, and otherwise it shows the failure texts, using a
 * message from the caller if one was given. Both buttons only dismiss the dialog, and every
 * dismissal ends in the listener callback, so the caller must assign listener before the dialog
 * can be dismissed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.cas.registration

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.binding.ContentBinding2
import storage.SecureStorage
import org.koin.android.ext.android.inject

class JalbeTecResultDialog : DialogFragment() {
    private val languageApi: SecureStorage by inject()

    lateinit var binding: ContentBinding2
    /**
     * Must be assigned before any dismissal, because onDismiss calls it every time and an unset
     * lateinit throws there.
     */
    lateinit var listener: () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(R.layout.cas_registration_result_dialog_fragment, container, false)
        val callCenterButton: StyleableMaterialButton = requireChildView(view, R.id.btn_call_center)
        val okButton: StyleableMaterialButton = requireChildView(view, R.id.btn_ok)
        // This result, and the one two lines below, is thrown away. The lookups only make a layout
        // that lacks these guidelines fail here, naming the resource.
        requireChildView<Guideline>(view, R.id.guideline_horizontal_begin_70)
        val startGuideline: Guideline = requireChildView(view, R.id.guideline_vertical_begin_24)
        requireChildView<Guideline>(view, R.id.guideline_vertical_begin_64)
        val centerEndGuideline: Guideline = requireChildView(view, R.id.guideline_vertical_end_24)
        val endGuideline: Guideline = requireChildView(view, R.id.guideline_vertical_end_64)
        val resultImage: StyleableImageView = requireChildView(view, R.id.result_image_view)
        val resultMessage: StyleableTextView = requireChildView(view, R.id.result_message_text_view)
        val resultTitle: StyleableTextView = requireChildView(view, R.id.result_title_text_view)
        val title: StyleableTextView = requireChildView(view, R.id.title)
        // Views are not wired by matching names: the result title view becomes titleText, the
        // result message view becomes subtitleText, and the view with id title becomes
        // messageText, which onViewCreated never writes.
        binding = ContentBinding2(
            contentLayout = view as StyleableConstraintLayout,
            primaryButton = callCenterButton,
            actionButton = okButton,
            startGuideline = startGuideline,
            centerEndGuideline = centerEndGuideline,
            endGuideline = endGuideline,
            titleText = resultTitle,
            resultImage = resultImage,
            subtitleText = resultMessage,
            messageText = title,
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

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, no content is set and only the click listeners below are wired. A
        // bundle that lacks the success key reads false and takes the failure branch.
        arguments?.let {
            val isSuccessfulRegistration =
                it.getBoolean(SUCCESS_ARGUMENT)

            binding.primaryButton.visibility =
                if (isSuccessfulRegistration) View.GONE else View.VISIBLE

            if (isSuccessfulRegistration) {
                binding.titleText.setText(languageApi.getText("JalbeTec", "success"))
                binding.subtitleText.setText(languageApi.getText("JalbeTec", "successMessage"))
                binding.resultImage.loadImage("img_izvrseno.png")
            } else {
                // Example: arguments {success=false} fall back to the JalbeTec failureMessage
                // text, while {success=false, message="X"} shows X as the subtitle.
                val message =
                    arguments?.getString(MESSAGE_ARGUMENT) ?: languageApi.getText(
                        "JalbeTec",
                        "failureMessage"
                    )

                binding.titleText.setText(languageApi.getText("JalbeTec", "failure"))
                binding.subtitleText.setText(message)
                binding.resultImage.loadImage("img_odbijen.png")
            }
        }

        binding.actionButton.setOnClickListener {
            dismiss()
        }
        binding.primaryButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    /**
     * Every dismissal passes through here, whether from either button or any other path, so the
     * listener fires once for each dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener()
    }

    companion object {
        private const val SUCCESS_ARGUMENT = "success"
        private const val MESSAGE_ARGUMENT = "message"
    }
}
