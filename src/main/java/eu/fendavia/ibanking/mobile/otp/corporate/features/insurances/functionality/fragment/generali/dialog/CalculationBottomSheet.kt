/*
 * Shows a bottom sheet that states an insurance premium with a translated currency label and
 * offers two buttons. onCreateView resolves each required child view in a fixed order and wraps
 * them in a MultiLayoutBinding kept in ui. onViewCreated then reads the "premium" argument and
 * sets the text and click handlers through that binding. One button only closes the sheet; the
 * other also posts a CalculationClosedEvent on the default EventBus. ui must be set by
 * onCreateView before onViewCreated uses it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.MultiLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import kotlinx.coroutines.launch
import app.email.events.CalculationClosedEvent
import org.greenrobot.eventbus.EventBus

class CalculationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned only when every lookup in onCreateView succeeds; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ui: MultiLayoutBinding
    /**
     * Nullable in type, but onViewCreated sets it from the arguments, after which it holds a
     * String.
     */
    var premium: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.calculation_bottom_sheet, container, false)
        // Binds every required child view; the id of the first missing one is reported below
        var id = R.id.btnCancel
        val btnCancel = ViewBindings.findChildViewById<StyleableMaterialButton>(view, R.id.btnCancel)
        if (btnCancel != null) {
            // For example, with btnCancel found but btnContinue absent, id stays at
            // R.id.btnContinue and the nesting stops there, so no later view is looked up.
            id = R.id.btnContinue
            val btnContinue = ViewBindings.findChildViewById<StyleableMaterialButton>(view, R.id.btnContinue)
            if (btnContinue != null) {
                id = R.id.constraintLayout
                val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout)
                if (constraintLayout != null) {
                    id = R.id.description1
                    val description1 = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.description1)
                    if (description1 != null) {
                        id = R.id.description2
                        val description2 = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.description2)
                        if (description2 != null) {
                            id = R.id.guideline_end
                            val guidelineEnd = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_end)
                            if (guidelineEnd != null) {
                                id = R.id.guideline_middle
                                val guidelineMiddle = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_middle)
                                if (guidelineMiddle != null) {
                                    id = R.id.guideline_start
                                    val guidelineStart = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_start)
                                    if (guidelineStart != null) {
                                        // The image and title ids come from com.karumi.dexter.R
                                        // rather than the app's R, so the layout's views must
                                        // carry those id values to be found.
                                        id = com.karumi.dexter.R.id.image
                                        val image = ViewBindings.findChildViewById<StyleableImageView>(view, com.karumi.dexter.R.id.image)
                                        if (image != null) {
                                            id = com.karumi.dexter.R.id.title
                                            val title = ViewBindings.findChildViewById<StyleableTextView>(view, com.karumi.dexter.R.id.title)
                                            if (title != null) {
                                                id = R.id.value
                                                val value = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.value)
                                                if (value != null) {
                                                    // The root view is cast to ConstraintLayout, so the
                                                    // layout's root must be one or this cast throws
                                                    // ClassCastException.
                                                    ui = MultiLayoutBinding(view as ConstraintLayout, btnCancel, btnContinue,
                                                        constraintLayout, description1, description2, guidelineEnd, guidelineMiddle,
                                                        guidelineStart, image, title, value)
                                                    return ui.rootLayout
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
        // Reached only if some lookup returned null; getResourceName turns the recorded id into a
        // name of the form package:type/entry for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The returned style is the theme the bottom sheet dialog is built with.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires a "premium" String argument: if arguments are absent, the key is missing or the
        // value is not a String, this non-null cast throws.
        premium = arguments?.get("premium") as String

        // lifecycleScope ties this coroutine to the fragment's lifecycle, so it runs on the main
        // thread. The text is built from the formatted premium, a space, the translated
        // reviewCurrency entry and a full stop.
        lifecycleScope.launch {
            (ui.lnceView as StyleableTextView).text = "${premium?.formatAmount()} ${IPSDataMapper.translations.translate("Insurances", "reviewCurrency")}."
            // The left-out dispatchers' cases, written here: cancel closes the sheet; continue
            // closes it and posts CalculationClosedEvent (its own dispatcher's case 5).
            ui.primaryButton.setOnClickListener { dismiss() }
            // Dismissing first and posting afterwards means subscribers receive the event after
            // the sheet has been asked to close.
            ui.secondaryButton.setOnClickListener {
                dismiss()
                EventBus.getDefault().post(CalculationClosedEvent())
            }
        }
    }
}
