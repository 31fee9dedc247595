/*
 * Shows the details of one insurance policy passed in the fragment arguments and lets the user go
 * back, pay an outstanding debt, or contact the insurer by web, phone or email. onCreateView
 * inflates the layout once, checks that the expected child views exist, builds the binding and
 * caches the root so that later view creations reuse it. onViewCreated then reads the response
 * stored under "otpInsurance", fills the texts through languageApi and the amount formatters, and
 * shows several optional rows only when their value is present. onResume swaps in a fresh
 * back-press callback on every resume. When the debt in dugRsd is positive, the pay icon builds a
 * payment request from system parameters and navigates to the payments menu.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance

import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import dialogs.DialogHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.insurance.otp.InsuranceBackCallback
import app.binding.FragmentOtpInsuranceBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.model.OTPInsuranceCreditorItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.otpInsurance.model.OTPInsuranceParcelable
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.OTPInsuranceResponse
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.core2.AmountFormatter
import session.SessionHolder
import navigation.NavigationActions
import utils.DimensionUtils
import parsing.StringParsing
import navigation2.NavigationOptions
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Detail screen whose root view outlives view destruction: the same inflated layout and binding
 * are handed back on each onCreateView, while onViewCreated refills them every time.
 */
class OTPInsuranceFragment : BaseFragment<Any>() {
    /**
     * Cached root view; null until the first onCreateView, and never cleared in this class, so it
     * is reused on every later view creation.
     */
    private var rootLayout: ConstraintLayout? = null
    /**
     * Assigned only on the first onCreateView together with rootLayout. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentOtpInsuranceBinding
    /**
     * Filled from the arguments in onViewCreated and read again later by the pay-icon click
     * listener.
     */
    private var insuranceResponse: OTPInsuranceResponse? = null
    /**
     * Kept so the previous callback can be removed before a new one is registered.
     */
    private var backCallback: InsuranceBackCallback? = null
    /**
     * Resolved from the session scope on first access, so the lookup only happens when a value is
     * actually needed.
     */
    val systemParams: SystemParams by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SessionHolder.scopeOf(this).resolve(null, SystemParams::class, null)
    }
    /**
     * Shared with the activity; first read inside a click listener.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A view can have only one parent. The cached root is detached from the container it was
        // attached to before, so that the fragment manager can add it again without an
        // IllegalStateException.
        val existing = rootLayout
        if (existing != null) {
            val parent = existing.parent as? ViewGroup
            parent?.removeView(existing)
        } else {
            // Inflated with attachToRoot false; attaching the view is left to the fragment
            // manager.
            val view = inflater.inflate(R.layout.otp_insurance_layout, container, false)

            // Looks up a child view the layout must contain; the first missing one aborts inflation.
            fun <T : View> required(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(id)
                    )

            // Views stored in vals go into the binding. The calls whose result is discarded only
            // check that the view exists, so a layout missing any of them fails here, not later.
            val actionDebtIcon = required<StyleableImageButton>(R.id.action_debt_icon)
            val amountBreak = required<StyleableTextView>(R.id.amountBreak)
            val amountBreakValue = required<StyleableTextView>(R.id.amountBreakValue)
            val amountDeath = required<StyleableTextView>(R.id.amountDeath)
            val amountDeathValue = required<StyleableTextView>(R.id.amountDeathValue)
            val amountSumFull = required<StyleableTextView>(R.id.amountSumFull)
            val amountSumFullValue = required<StyleableTextView>(R.id.amountSumFullValue)
            val amountTrouble = required<StyleableTextView>(R.id.amountTrouble)
            val amountTroubleValue = required<StyleableTextView>(R.id.amountTroubleValue)
            val back = required<StyleableImageButton>(R.id.back)
            required<StyleableImageView>(R.id.banner)
            required<StyleableTextView>(R.id.contactTitle)
            val creditNumber = required<StyleableTextView>(R.id.creditNumber)
            val creditNumberValue = required<StyleableTextView>(R.id.creditNumberValue)
            required<StyleableTextView>(R.id.currency)
            val currencyValue = required<StyleableTextView>(R.id.currencyValue)
            required<StyleableTextView>(R.id.dateEnd)
            val dateEndValue = required<StyleableTextView>(R.id.dateEndValue)
            required<StyleableTextView>(R.id.dateStart)
            val dateStartValue = required<StyleableTextView>(R.id.dateStartValue)
            required<StyleableTextView>(R.id.debtAmount)
            val debtAmountDescription = required<StyleableTextView>(R.id.debtAmountDescription)
            val debtAmountValue = required<StyleableTextView>(R.id.debtAmountValue)
            required<StyleableTextView>(R.id.dynamic)
            val dynamicValue = required<StyleableTextView>(R.id.dynamicValue)
            required<StyleableTextView>(R.id.email)
            required<Guideline>(R.id.emailGuideline)
            val emailImage = required<StyleableImageView>(R.id.emailImage)
            required<ConstraintLayout>(R.id.emailLayout)
            val emailValue = required<StyleableTextView>(R.id.emailValue)
            required<View>(R.id.emailView)
            required<Guideline>(R.id.guideline_end)
            required<Guideline>(R.id.guideline_outer_end)
            required<Guideline>(R.id.guideline_outer_horizontal)
            required<Guideline>(R.id.guideline_outer_start)
            required<Guideline>(R.id.guideline_start)
            required<View>(R.id.line)
            required<StyleableImageView>(R.id.logo)
            required<StyleableImageView>(R.id.noteImage)
            required<ConstraintLayout>(R.id.noteLayout)
            val noteText = required<StyleableTextView>(R.id.noteText)
            required<StyleableTextView>(R.id.orderNumber)
            val orderNumberValue = required<StyleableTextView>(R.id.orderNumberValue)
            required<StyleableTextView>(R.id.phone)
            required<Guideline>(R.id.phoneGuideline)
            val phoneImage = required<StyleableImageView>(R.id.phoneImage)
            required<ConstraintLayout>(R.id.phoneLayout)
            val phoneValue = required<StyleableTextView>(R.id.phoneValue)
            required<View>(R.id.phoneView)
            required<StyleableTextView>(R.id.premiaAmount)
            val premiaAmountValue = required<StyleableTextView>(R.id.premiaAmountValue)
            val textDescription = required<StyleableTextView>(R.id.textDescription)
            required<StyleableTextView>(com.karumi.dexter.R.id.title)
            val titleDescription = required<StyleableTextView>(R.id.titleDescription)
            required<CardView>(R.id.titleImage)

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            val layout = view as ConstraintLayout
            // Arguments are positional and must follow the binding constructor's order. Only the
            // views this class reads later are passed.
            binding = FragmentOtpInsuranceBinding(
                layout, actionDebtIcon, amountBreak, amountBreakValue,
                amountDeath, amountDeathValue, amountSumFull, amountSumFullValue, amountTrouble,
                amountTroubleValue, back, creditNumber, creditNumberValue, currencyValue,
                dateEndValue, dateStartValue, debtAmountDescription, debtAmountValue, dynamicValue,
                emailImage, emailValue, noteText, orderNumberValue, phoneImage,
                phoneValue, premiaAmountValue, textDescription, titleDescription
            )
            rootLayout = layout
        }
        // Non-null in both branches: either the cached root or the one just assigned above.
        return rootLayout!!
    }

    /**
     * Runs on every resume. Without the remove below, each resume would stack another callback on
     * the dispatcher.
     */
    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        val callback = InsuranceBackCallback(this)
        backCallback = callback
        // The callback is tied to the view lifecycle and is dropped when the view is destroyed. If
        // the fragment has no activity, no callback is registered.
        activity
            ?.onBackPressedDispatcher
            ?.addCallback(this.viewLifecycleOwner, callback)
    }

    /**
     * Runs after each onCreateView, including when the cached view is reused, so texts and
     * listeners are set again each time on the same views.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back leads to the insurances list, as the back callback does.
        binding.back.setOnClickListener { DimensionUtils.navigate(this, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true) }

        // Null when the key is absent. The text fields below then receive null, and the dugRsd
        // check further down throws.
        insuranceResponse =
            arguments?.get("otpInsurance") as OTPInsuranceResponse?

        with(binding) {
            // The text key is built from the insurance type. With a null response or type, the key
            // ends in "null".
            titleDescription.text = languageApi.getText(
                "Insurances",
                "otpInsuranceTypeTitle_${insuranceResponse?.insuranceType}"
            )
            textDescription.text = languageApi.getText(
                "Insurances",
                "otpInsuranceTypeSubtitle_${insuranceResponse?.insuranceType}"
            )
            orderNumberValue.text = insuranceResponse?.policyNumber
            currencyValue.text = insuranceResponse?.currencyCode
            // Input is parsed as date and time without a zone and shown as day.month.year; only
            // the date part survives. Both formats use Locale.US, so digits do not depend on the
            // device locale.
            dateStartValue.text = insuranceResponse?.startDate?.run {
                reformatDate(
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss",
                        Locale.US
                    ),
                    SimpleDateFormat("dd.MM.yyyy", Locale.US)
                )
            }
            dateEndValue.text = insuranceResponse?.endDate?.run {
                reformatDate(
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss",
                        Locale.US
                    ),
                    SimpleDateFormat("dd.MM.yyyy", Locale.US)
                )
            }
            // Label and value are shown only when the sum is non-null. Otherwise the value text is
            // set to null and the views keep their layout visibility.
            binding.amountDeath.apply {
                // This sum arrives as text. A value such as "1500" parses and is formatted, while
                // non-numeric text is displayed unchanged.
                amountDeathValue.text = insuranceResponse?.insuredSumDeath?.let {
                    binding.amountDeath.show()
                    binding.amountDeathValue.show()

                    // Only numeric values are formatted; other text is shown as it is.
                    if (StringParsing.parseDoubleOrNull(it) != null) it.formatAmount() else it
                }
            }
            binding.amountBreak.apply {
                amountBreakValue.text = insuranceResponse?.insuredSumBreak?.let { insuredSumBreak ->
                    // Unlike the death sum above, this value is not checked first: it already
                    // arrives as a Double.
                    binding.amountBreak.show()
                    binding.amountBreakValue.show()

                    AmountFormatter.formatAmount(insuredSumBreak)
                }

            }
            // Same pattern as the other sums: both views are shown only for a non-null value, and
            // the formatted text comes from the last expression of the let block.
            binding.amountTrouble.apply {
                amountTroubleValue.text = insuranceResponse?.insuredSumTrouble?.let { insuredSumTrouble ->
                    binding.amountTroubleValue.show()
                    binding.amountTrouble.show()

                    AmountFormatter.formatAmount(insuredSumTrouble)
                }
            }
            // Full insured sum, handled like the break and trouble sums.
            amountSumFull.apply {
                amountSumFullValue.text = insuranceResponse?.insuredSumFull?.let { insuredSumFull ->
                    binding.amountSumFull.show()
                    binding.amountSumFullValue.show()

                    AmountFormatter.formatAmount(insuredSumFull)
                }
            }
            // Unlike the sums above, the premium is always written and its row is never shown or
            // hidden here; a null premium goes straight to the formatter.
            premiaAmountValue.text = AmountFormatter.formatAmount(insuranceResponse?.amountPremium)

            // The dynamic value selects a text key, in the same way as the type title.
            dynamicValue.text = languageApi.getText(
                "Insurances",
                "otpInsuranceDynamic_${insuranceResponse?.dynamic}"
            )

            // The let block only shows the views and returns the number unchanged, so the value
            // text is the raw credit number or null.
            binding.creditNumber.apply {
                creditNumberValue.text = insuranceResponse?.creditNumber?.let {
                    binding.creditNumber.show()
                    binding.creditNumberValue.show()

                    it
                }
            }

            // Shown as received, without amount formatting.
            debtAmountValue.text = insuranceResponse?.debtAmount

            // The debt description and pay icon appear only for a strictly positive amount; zero
            // or negative leaves them as laid out. A null response or null dugRsd throws
            // NullPointerException here, after the fields above have already been filled.
            if (insuranceResponse?.dugRsd!! > 0.0) {
                binding.debtAmountDescription.showView()
                debtAmountDescription.text = languageApi.getText(
                    "Insurances",
                    "debtAmountDescription"
                )

                binding.actionDebtIcon.showView()
                actionDebtIcon.setSafeOnClickListener {
                    val viewModel = navigationViewModel
                    // The payment request carries, under "otpInsuranceParcelable", the payment
                    // graph id and a creditor item. That item holds five system parameters, the
                    // debt as text and the policy number.
                    val request = NavigationOptions()
                    // Taken before the arguments are read again, so the policy number comes from
                    // the response field. A null policy number throws here and no navigation
                    // happens.
                    val policyNumber = insuranceResponse?.policyNumber!!
                    // Re-read from the arguments at click time, so the debt passed on comes from
                    // the bundle. Double.toString turns 1250.5 into "1250.5"; a null debt would
                    // become "null".
                    insuranceResponse =
                        arguments?.get("otpInsurance") as OTPInsuranceResponse?
                    request.args = bundleOf(
                        "otpInsuranceParcelable" to
                                OTPInsuranceParcelable(
                                    R.id.payment_order_nav_graph,
                                    OTPInsuranceCreditorItem(
                                        systemParams.getParameterValue("OTPInsuranceRecipientAccount"),
                                        systemParams.getParameterValue("OTPInsurancePaymentCode"),
                                        systemParams.getParameterValue("OTPInsuranceRecipientPlace"),
                                        systemParams.getParameterValue("OTPInsuranceRecipientAddress"),
                                        systemParams.getParameterValue("OTPInsuranceRecipientName"),
                                        insuranceResponse?.dugRsd.toString(),
                                        policyNumber
                                    )
                                )
                    )
                    // Navigation goes through the activity-shared view model, not through this
                    // fragment's own controller.
                    NavigationActions.navigate(R.id.payments_menu, request, viewModel)
                }
            }

            // Opens a fixed web address. The phone and email listeners read their text at click
            // time, so they follow whatever the views show then; for example, "(0) 12 34" is
            // dialled as "1234".
            noteText.setOnClickListener { DialogHelper.openUrl(this@OTPInsuranceFragment, "https://www.insurer.example/") }
            // "(0)" and all spaces are removed before dialling.
            phoneImage.setOnClickListener { DialogHelper.callPhone(this@OTPInsuranceFragment, binding.phoneText.text.toString().replace("(0)", "").replace(" ", "")) }
            // The email address is passed exactly as displayed, without trimming or checks.
            emailImage.setOnClickListener { DialogHelper.sendEmail(this@OTPInsuranceFragment, binding.emailValue.text.toString()) }
        }

    }
}
