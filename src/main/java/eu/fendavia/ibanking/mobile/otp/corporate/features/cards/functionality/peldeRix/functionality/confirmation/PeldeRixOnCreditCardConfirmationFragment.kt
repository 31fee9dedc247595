/*
 * Shows a screen that confirms moving an amount from a debit account to a credit card. The data
 * comes from navigation arguments and a view model shared with the activity. onCreateView looks up
 * every child view and builds the binding, and onViewCreated and the progress methods read it
 * afterwards. onViewCreated fills a list with account, card, amount, commission and total rows and
 * wires both buttons. It also watches the view model's operation result to open a success or
 * failure screen. Back presses go through a callback that is registered again on each resume.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.core2.OperationResult
import payment.confirmation2.PaymentConfirmationKeyValue
import app.transfer.confirmation.ConfirmationAdapter
import app.binding.ScreenBinding
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.view.CardCustomNameTextView
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatCardNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toBigDecimalOrZero
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import pelderix.ConfirmationBackCallback
import pelderix.ConfirmationClickListener
import pelderix.ConfirmationFragmentArgs

/**
 * languageApi and the showProgress and hideProgress methods overridden below are inherited from
 * BaseFragment, because this class declares none of them itself.
 */
class PeldeRixOnCreditCardConfirmationFragment : BaseFragment<Any>() {

    /**
     * Supplies orderEnvelope and commissionData, which are read only in onViewCreated, so the
     * fragment must be opened with arguments of this type.
     */
    val args: ConfirmationFragmentArgs by navArgs()

    /**
     * The view model is scoped to the activity, so the LiveData observed below is the one other
     * fragments of that activity share. A value it already holds is delivered again as soon as the
     * observer attaches.
     */
    val viewModel: PaymentsViewModel by sharedViewModel()

    /**
     * Assigned only in onCreateView after every view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScreenBinding

    /**
     * Keeps the last registered callback so onResume can remove it before it adds a new one.
     */
    private var backCallback: ConfirmationBackCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // attachToRoot is false because the container attaches the returned view itself.
        val view = inflater.inflate(
            R.layout.early_repayment_on_credit_card_confirmation_fragment,
            group,
            false
        )

        // Every child view is required; the id of the first missing one goes into the error
        var id = R.id.confirmation_back_button
        // The cast to a nullable type lets a missing view reach the null check below, but a view
        // of another type throws ClassCastException.
        val backButton = ViewBindings.findChildViewById(view, id) as StyleableImageButton?
        if (backButton != null) {
            id = R.id.confirmation_confirm__button
            val confirmButton = ViewBindings.findChildViewById(view, id) as StyleableMaterialButton?
            if (confirmButton != null) {
                // The inflated root is itself the layout, and it fills both the first and the
                // fourth slot of ScreenBinding.
                val layout = view as StyleableConstraintLayout
                id = R.id.confirmation_continue_progress_bar
                val progressBar = ViewBindings.findChildViewById(view, id) as ProgressBar?
                if (progressBar != null) {
                    id = R.id.confirmation_recycler_view
                    val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.confirmation_step_text
                        val stepText = ViewBindings.findChildViewById(view, id) as StyleableTextView?
                        if (stepText != null) {
                            id = R.id.confirmation_title
                            val title = ViewBindings.findChildViewById(view, id) as StyleableTextView?
                            if (title != null) {
                                id = R.id.guideline_horizontal_begin_70
                                val horizontalBegin70 = ViewBindings.findChildViewById(view, id) as Guideline?
                                if (horizontalBegin70 != null) {
                                    id = R.id.guideline_vertical_begin_24
                                    val verticalBegin24 = ViewBindings.findChildViewById(view, id) as Guideline?
                                    if (verticalBegin24 != null) {
                                        id = R.id.guideline_vertical_begin_64
                                        val verticalBegin64 = ViewBindings.findChildViewById(view, id) as Guideline?
                                        if (verticalBegin64 != null) {
                                            id = R.id.guideline_vertical_end_24
                                            val verticalEnd24 = ViewBindings.findChildViewById(view, id) as Guideline?
                                            if (verticalEnd24 != null) {
                                                id = R.id.guideline_vertical_end_64
                                                val verticalEnd64 = ViewBindings.findChildViewById(view, id) as Guideline?
                                                if (verticalEnd64 != null) {
                                                    // The arguments must follow the order of
                                                    // ScreenBinding's constructor, and every one of them
                                                    // is non-null here.
                                                    binding = ScreenBinding(
                                                        layout,
                                                        backButton,
                                                        confirmButton,
                                                        layout,
                                                        progressBar,
                                                        recyclerView,
                                                        stepText,
                                                        title,
                                                        horizontalBegin70,
                                                        verticalBegin24,
                                                        verticalBegin64,
                                                        verticalEnd24,
                                                        verticalEnd64,
                                                    )
                                                    return binding.getStyledRoot()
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
        // id still holds the lookup that failed. For example, a missing recycler view leaves
        // R.id.confirmation_recycler_view, and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()

        // Only one callback stays registered; the one from an earlier resume is removed first.
        backCallback?.remove()

        // Because the callback is tied to viewLifecycleOwner, the dispatcher calls it only while
        // that lifecycle is at least STARTED and removes it when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            ConfirmationBackCallback(this).also { backCallback = it },
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        DialogHelper.setUpScreen(this)

        binding.apply {
            // Both buttons share the listener type and differ only in the integer passed: 0 for
            // the primary button and 1 for the secondary one.
            primaryButton.setOnClickListener(ConfirmationClickListener(
                this@PeldeRixOnCreditCardConfirmationFragment,
                0,
            ))

            (secondaryButton as StyleableMaterialButton).setOnClickListener(ConfirmationClickListener(
                this@PeldeRixOnCreditCardConfirmationFragment,
                1,
            ))
        }

        val orderEnvelope = args.orderEnvelope
        val commissionData = args.commissionData
        // Copied to a local so the buildList lambda can pass it to the card name resolver.
        val languageApi = this.languageApi

        with(binding.recyclerView as RecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = ConfirmationAdapter(
                ArrayList(buildList<PaymentConfirmationKeyValue> {

                    // This row requires a debit account with a formatted number, because the !!
                    // throws NullPointerException when either one is null.
                    PaymentConfirmationKeyValue(
                        "fromAccount",
                        orderEnvelope.debitAccount?.accountNumberFormatted!!,
                        orderEnvelope.debitAccount?.let { debitAccount ->
                            when {
                                // Label choice: the custom name if it is valid and not just the
                                // raw account number, else the account type, else the formatted
                                // number. For example, a custom name equal to accountNumber falls
                                // through to the type.
                                debitAccount.accountCustomName.isValidText() && debitAccount.accountCustomName != debitAccount.accountNumber ->
                                    debitAccount.accountCustomName

                                debitAccount.accountType.isValidText() ->
                                    debitAccount.accountType

                                else -> debitAccount.accountNumberFormatted
                            }
                        },
                    ).also(::add)

                    // The value is protectedCardID passed through formatCardNumber, and the label
                    // stays null when there is no card.
                    PaymentConfirmationKeyValue(
                        "toCard",
                        formatCardNumber(orderEnvelope.creditCard?.protectedCardID),
                        orderEnvelope.creditCard?.let {
                            CardCustomNameTextView.NameResolver.resolveName(it, languageApi)
                        },
                    ).also(::add)

                    PaymentConfirmationKeyValue(
                        "amount",
                        "${
                            orderEnvelope.amount.formatAmount()
                        } ${orderEnvelope.creditCard?.currencyCode}",
                        null,
                    ).also(::add)

                    // A null or empty commissionAmount becomes zero; any other string is converted
                    // by toBigDecimalOrZero.
                    val commission = commissionData.commissionAmount.takeUnless { it.isNullOrEmpty() }
                        ?.toBigDecimalOrZero() ?: BigDecimal.ZERO

                    PaymentConfirmationKeyValue(
                        "commission",
                        "${commission.formatAmount()} ${orderEnvelope.creditCard?.currencyCode}",
                        null,
                    ).also(::add)

                    // The total is the amount plus the commission. For example, an amount of
                    // 100.00 with a commission of 2.50 sums to 102.50 before formatting and the
                    // currency code.
                    PaymentConfirmationKeyValue(
                        "totalAmount",
                        "${
                            orderEnvelope.amount.add(commission).formatAmount()
                        } ${orderEnvelope.creditCard?.currencyCode}",
                        null,
                    ).also(::add)
                }),
                this@PeldeRixOnCreditCardConfirmationFragment.languageApi,
            )
        }

        // Both observers use viewLifecycleOwner, so they stop receiving updates once the view is
        // destroyed.
        // The bank's answer: the success screen, or the failure screen with the bank's message
        // (an error without one stays here); both first bring back the confirm button.
        viewModel.persistCoreSystemLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is OperationResult.Success -> {
                    hideProgress()
                    // Navigates with an empty Bundle, so this fragment gives the success screen no
                    // arguments.
                    NavHostFragment.findNavController(this)
                        .navigate(R.id.action_peldeRixOnCreditCardConfirmationFragment_to_peldeRixOnCreditCardSuccessFragment, Bundle())
                }

                is OperationResult.Error -> {
                    hideProgress()
                    // Only the message text is passed on, under the key errorMessage.
                    result.error.message?.let { message ->
                        NavHostFragment.findNavController(this).navigate(
                            R.id.action_peldeRixOnCreditCardConfirmationFragment_to_peldeRixOnCreditCardFailedFragment,
                            Bundle().apply { putString("errorMessage", message) },
                        )
                    }
                }

                is OperationResult.Loading -> showProgress()
                else -> {}
            }
        }
    }

    /**
     * Swaps the secondary button for the spinner while a result is pending, and hideProgress
     * reverses both steps. The observer calls it on Loading.
     */
    override fun showProgress() {
        binding.secondaryButton.hide()
        binding.progressBar.show()
    }

    override fun hideProgress() {
        binding.secondaryButton.show()
        binding.progressBar.hide()
    }

    /**
     * Public entry point for the back flow. It shows a dialog with a translated message, and only
     * its confirm action pops the back stack, so the screen stays otherwise.
     */
    fun confirmOnBackPressed() {
        DialogHelper.showConfirmationDialog(
            fragment = this,
            languageApi = languageApi,
            title = "",
            message = languageApi.translate("PeldeRixOnCreditCard.Confirmation", "backToStep1"),
            onConfirm = { NavHostFragment.findNavController(this).popBackStack() },
        )
    }
}
