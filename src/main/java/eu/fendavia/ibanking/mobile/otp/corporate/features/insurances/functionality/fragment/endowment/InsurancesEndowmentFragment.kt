/*
 * Shows the details of one endowment insurance passed in the fragment arguments and wires up its
 * contact and navigation actions. On the first call, onCreateView inflates the layout, checks that
 * every expected child view exists, packs the needed ones into a FormScreenBinding and caches the
 * root in contentLayout. On later calls it returns that same root after detaching it from its old
 * parent. onViewCreated then reads the RetailEndowmentSOG argument and fills the binding's text
 * fields, so uiBinding must already be set by onCreateView. Each time the fragment resumes,
 * onResume registers its back-press handler again.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.endowment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.binding.FormScreenBinding
import dialogs.DialogHelper
import utils.DimensionUtils
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.RetailEndowmentSOG
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import java.text.SimpleDateFormat
import java.util.Locale
import app.calromex.InsurancesEndowmentBackCallback

/**
 * Detail screen for one endowment record. It keeps its inflated view tree in contentLayout, so the
 * fragment can be shown again without being inflated a second time.
 */
class InsurancesEndowmentFragment : BaseFragment<Any>() {
    /**
     * Holds the callback that is registered now, so onResume can remove it before adding a new
     * one.
     */
    private var backCallback: InsurancesEndowmentBackCallback? = null

    /**
     * Cached root of the inflated layout. It is null until the first onCreateView call, and after
     * that it is reused on every later call.
     */
    var contentLayout: ConstraintLayout? = null

    /**
     * Filled from the fragment arguments in onViewCreated. It stays null if the argument is
     * missing.
     */
    var endowmentSog: RetailEndowmentSOG? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set only on the path that inflates the layout. On the reuse path it keeps the binding from
     * the first inflation, because the views are the same objects.
     */
    lateinit var uiBinding: FormScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Snapshot of the cached layout. A null value here is the only thing that decides whether
        // to inflate a new layout or reuse the old one.
        var postOfficeAddressTextView = contentLayout
        val parent: ViewGroup?
        if (postOfficeAddressTextView == null) {
            // Inflated with attachToRoot false, because the fragment manager attaches the returned
            // view itself.
            val root = inflater.inflate(R.layout.insurances_endowment_layout, container, false)
            // Each lookup below searches the new tree for one ID and throws a NullPointerException
            // that names the missing resource. Lookups whose result is not stored still make sure
            // the layout contains that view.
            ViewBindings.findChildViewById<StyleableTextView>(root, R.id.amount) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.amount))
            val amountValue = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.amountValue) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.amountValue))
            val backButton = ViewBindings.findChildViewById<StyleableImageButton>(root, R.id.back) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.back))
            val contactTitle = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.contactTitle) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.contactTitle))
            val currency = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.currency) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.currency))
            val currencyValue = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.currencyValue) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.currencyValue))
            val dateEnd = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.dateEnd) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dateEnd))
            val dateEndValue = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.dateEndValue) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dateEndValue))
            val dateStart = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.dateStart) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dateStart))
            val dateStartValue = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.dateStartValue) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dateStartValue))
            ViewBindings.findChildViewById<StyleableTextView>(root, R.id.email) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.email))
            ViewBindings.findChildViewById<Guideline>(root, R.id.emailGuideline) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.emailGuideline))
            val emailImage = ViewBindings.findChildViewById<StyleableImageView>(root, R.id.emailImage) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.emailImage))
            ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.emailLayout) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.emailLayout))
            val emailValue = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.emailValue) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.emailValue))
            ViewBindings.findChildViewById<View>(root, R.id.emailView) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.emailView))
            val endowmentBanner = ViewBindings.findChildViewById<StyleableImageView>(root, R.id.endowmentBanner) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.endowmentBanner))
            val endowmentLogo = ViewBindings.findChildViewById<StyleableImageView>(root, R.id.endowmentLogo) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.endowmentLogo))
            ViewBindings.findChildViewById<Guideline>(root, R.id.guideline_end) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.guideline_end))
            ViewBindings.findChildViewById<Guideline>(root, R.id.guideline_outer_end) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.guideline_outer_end))
            ViewBindings.findChildViewById<Guideline>(root, R.id.guideline_outer_horizontal) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.guideline_outer_horizontal))
            ViewBindings.findChildViewById<Guideline>(root, R.id.guideline_outer_start) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.guideline_outer_start))
            ViewBindings.findChildViewById<Guideline>(root, R.id.guideline_start) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.guideline_start))
            val insuranceEndowmentTitle = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.insurance_endowment_title) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.insurance_endowment_title))
            val line = ViewBindings.findChildViewById<View>(root, R.id.line) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.line))
            val noteImage = ViewBindings.findChildViewById<StyleableImageView>(root, R.id.noteImage) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.noteImage))
            val noteLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.noteLayout) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.noteLayout))
            val noteText = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.noteText) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.noteText))
            ViewBindings.findChildViewById<StyleableTextView>(root, R.id.orderNumber) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.orderNumber))
            val orderNumberValue = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.orderNumberValue) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.orderNumberValue))
            val phone = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.phone) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.phone))
            ViewBindings.findChildViewById<Guideline>(root, R.id.phoneGuideline) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.phoneGuideline))
            val phoneImage = ViewBindings.findChildViewById<StyleableImageView>(root, R.id.phoneImage) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.phoneImage))
            val phoneLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.phoneLayout) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.phoneLayout))
            val phoneValue = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.phoneValue) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.phoneValue))
            val phoneView = ViewBindings.findChildViewById<View>(root, R.id.phoneView) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.phoneView))
            val textDescription = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.textDescription) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.textDescription))
            val titleDescription = ViewBindings.findChildViewById<StyleableTextView>(root, R.id.titleDescription) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.titleDescription))
            val titleImage = ViewBindings.findChildViewById<CardView>(root, R.id.titleImage) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.titleImage))
            // Smart-casts root so it can be stored in the ConstraintLayout field. It throws
            // ClassCastException if the layout's root is some other type.
            root as ConstraintLayout
            // The arguments are positional, so their order must match the FormScreenBinding
            // constructor parameter for parameter. Swapping two views of the same type would still
            // compile but would bind the wrong views.
            uiBinding = FormScreenBinding(root, amountValue, backButton, contactTitle, currency, currencyValue, dateEnd, dateEndValue, dateStart, dateStartValue, emailImage, emailValue, endowmentBanner, endowmentLogo, insuranceEndowmentTitle, line, noteImage, noteLayout, noteText, orderNumberValue, phone, phoneImage, phoneLayout, phoneValue, phoneView, textDescription, titleDescription, titleImage)
            // Caching here makes any later onCreateView call take the reuse path below.
            contentLayout = root
            return root
        }
        // The layout is kept across view recreations, so detach it from its previous parent first
        val parentOfPostOfficeAddressTextView = postOfficeAddressTextView?.parent
        // Any parent that is not a ViewGroup, or no parent at all, leaves parent null, and the
        // removal below is then skipped.
        if (parentOfPostOfficeAddressTextView is ViewGroup) {
            parent = parentOfPostOfficeAddressTextView
        } else {
            parent = null
        }
        // An Android view can have only one parent, so adding a view that is still attached
        // elsewhere throws IllegalStateException. Removing it here lets the container take it
        // again.
        parent?.removeView(contentLayout)
        // contentLayout was non-null at the check above, which is why the inflate branch was
        // skipped.
        return contentLayout!!
    }

    override fun onResume() {
        super.onResume()
        // It is null when the fragment is not attached to an activity, and then no callback is
        // registered.
        val dispatcher = activity?.onBackPressedDispatcher
        // Drops the handler from the previous resume, so that repeated resumes never leave more
        // than one handler from this fragment in the dispatcher.
        backCallback?.remove()
        // Bound to viewLifecycleOwner, so the dispatcher also drops the callback once the
        // fragment's view is destroyed. The new instance is stored in backCallback for the next
        // removal.
        dispatcher?.addCallback(this.viewLifecycleOwner, InsurancesEndowmentBackCallback(this).also { backCallback = it })
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text comes from languageApi, which is inherited from BaseFragment, using the
        // "Insurances" section and the "titleEndowment" key.
        uiBinding.footerText.text = languageApi.translate("Insurances", "titleEndowment")
        // Navigation goes through DimensionUtils.navigate, which is passed
        // R.id.insurancesListFragment both as the target and again in a later argument together
        // with true.
        uiBinding.actionButton.setOnClickListener { DimensionUtils.navigate(this, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true) }
        // Reads the record stored under the key "retailEndowmentSOG". A missing key gives null,
        // and an object of another type throws ClassCastException.
        endowmentSog = arguments?.get("retailEndowmentSOG") as RetailEndowmentSOG?
        uiBinding.currencyText.text = endowmentSog?.orderNumber
        // The amount and the currency name are joined with a single space.
        uiBinding.titleText.text = "${endowmentSog?.insuranceAmount} ${endowmentSog?.currencyName}"
        uiBinding.valueText.text = endowmentSog?.currencyName
        // The start date is converted from the server's ISO-like "yyyy-MM-dd'T'HH:mm:ss" pattern
        // to the "dd.MM.yyyy" display pattern. Both patterns use Locale.US, so the parsing does
        // not depend on the device language. A null start date leaves the text null.
        uiBinding.noteText.text = endowmentSog?.startDate?.let {
            it.reformatDate(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US),
                SimpleDateFormat("dd.MM.yyyy", Locale.US)
            )
        }
        // The end date goes through the same conversion as the start date, and a null value is
        // handled the same way.
        uiBinding.infoText.text = endowmentSog?.endDate?.let {
            it.reformatDate(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US),
                SimpleDateFormat("dd.MM.yyyy", Locale.US)
            )
        }
        // Opens a fixed insurer web address through DialogHelper.
        uiBinding.submitButton.setOnClickListener { DialogHelper.openUrl(this, "https://www.insurer.example/") }
        // "(0)" and all spaces are stripped from the phone number before dialling.
        uiBinding.group.setOnClickListener { DialogHelper.dialPhone(this, uiBinding.statusText.text.toString().replace("(0)", "").replace(" ", "")) }
        // Shows the text currently in headerText in a dialog. The text is read when the click
        // happens, not when the listener is set.
        uiBinding.image.setOnClickListener { DialogHelper.showTextDialog(this, uiBinding.headerText.text.toString()) }
    }
}
