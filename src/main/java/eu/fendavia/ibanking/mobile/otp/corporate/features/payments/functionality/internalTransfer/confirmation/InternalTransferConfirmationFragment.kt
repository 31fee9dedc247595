/*
 * Shows a read-only summary of an internal transfer or a savings deletion, built from the
 * navigation arguments, and sends it through the activity-shared PaymentsViewModel once the user
 * confirms. onCreateView looks up every required child view and wraps the needed ones in a
 * binding. onViewCreated wires the buttons, builds the summary rows for ConfirmationAdapter, sets
 * the title and observes the results. Confirming switches the screen to a busy state; the success
 * and error LiveData then go through onTransferResult, which restores the button and moves on to
 * the success or failure screen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.transfer.confirmation.ConfirmationAdapter
import app.binding.PaymentOrderConfirmationBinding
import app.internaltransfer.confirmation.ConfirmationBackCallback
import app.internaltransfer.confirmation.InternalTransferConfirmationArgs
import dialogs.DialogHelper
import payment.confirmation2.PaymentConfirmationKeyValue
import app.core2.OperationResult
import app.internaltransfer.confirmation.InternalTransferConfirmationToSuccessAction
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import app.core2.format

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveCreditAssets
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toBigDecimalOrZero
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

import java.math.BigDecimal

class InternalTransferConfirmationFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can remove the callback it registered last time before it adds a new one.
     */
    private var backCallback: ConfirmationBackCallback? = null

    /**
     * Koin resolves this in the activity scope, so other fragments of the same activity share this
     * instance and its LiveData.
     */
    private val viewModel by sharedViewModel<PaymentsViewModel>()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentOrderConfirmationBinding
    val navArgs: InternalTransferConfirmationArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment host attaches the view that onCreateView
        // returns.
        val view = inflater.inflate(R.layout.internal_transfer_confirmation_fragment, container, false)

        // Every child view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backButton = requireChild<StyleableImageButton>(R.id.confirmation_back_button)
        val confirmButton = requireChild<StyleableMaterialButton>(R.id.confirmation_confirm__button)
        val root = view as StyleableConstraintLayout
        val progressBar = requireChild<ProgressBar>(R.id.confirmation_continue_progress_bar)
        val recyclerView = requireChild<RecyclerView>(R.id.confirmation_recycler_view)
        val stepText = requireChild<StyleableTextView>(R.id.confirmation_step_text)
        val titleText = requireChild<StyleableTextView>(R.id.confirmation_title)
        // The guidelines are looked up only to make sure they exist; no reference to them is kept.
        requireChild<Guideline>(R.id.guideline_horizontal_begin_70)
        requireChild<Guideline>(R.id.guideline_vertical_begin_24)
        requireChild<Guideline>(R.id.guideline_vertical_begin_64)
        requireChild<Guideline>(R.id.guideline_vertical_end_24)
        requireChild<Guideline>(R.id.guideline_vertical_end_64)

        binding = PaymentOrderConfirmationBinding(
            root,
            backButton,
            confirmButton,
            progressBar,
            recyclerView,
            stepText,
            titleText,
            2
        )
        return binding.layout
    }

    override fun onResume() {
        super.onResume()
        // onResume runs every time the fragment comes back to the foreground, so without this
        // remove each resume would stack one more callback. Registering against viewLifecycleOwner
        // also drops the callback when the view is destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ConfirmationBackCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.setUpScreen(this)

        // Back button - show confirmation dialog
        binding.backButton.setOnClickListener { showBackConfirmationDialog() }

        // Confirm button
        binding.confirmButton.setOnClickListener {
            // updateButtonVisibility runs before the request, so the confirm button is already
            // hidden and cannot be tapped again while the call is in flight.
            lifecycleScope.launch {
                updateButtonVisibility()
                // The delete-savings flow sends only the order; the commission is passed only for
                // a transfer.
                if (navArgs.isDeleteSavingsFlow) {
                    viewModel.deleteSavingsOrder(navArgs.order)
                } else {
                    viewModel.executeInternalTransfer(navArgs.order, navArgs.commission)
                }
            }
        }

        // Setup RecyclerView
        val order = navArgs.order
        val commission = navArgs.commission
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            val items = ArrayList<PaymentConfirmationKeyValue>()

            // From account/card
            val fromAsset = order.debitAsset
            val fromLabel = fromAsset?.let { AuthorizedActiveDebitAssets.DisplayNameResolver.pickDisplayName(it) }
            // A debit asset of type DEBIT_ACCOUNT gives "fromAccount". Any other type, or a
            // missing asset, gives "fromCard".
            val fromKey = if (fromAsset?.assetType == AssetType.DEBIT_ACCOUNT) {
                "fromAccount"
            } else {
                "fromCard"
            }
            // Precondition: the order must carry a debit asset with a display name and a formatted
            // number, otherwise the non-null assertions throw here.
            items += PaymentConfirmationKeyValue(fromKey, fromLabel!!, fromAsset?.numberFormatted!!)

            // To account/card
            val toAsset = order.creditAsset
            val toLabel = toAsset?.let { AuthorizedActiveCreditAssets.DisplayNameResolver.pickDisplayName(it) }
            val toKey = if (toAsset?.assetType == AssetType.CREDIT_ACCOUNT) {
                "toAccount"
            } else {
                "toCard"
            }
            // Unlike the debit row, the label may be null here, but the credit asset and its
            // formatted number are still required.
            items += PaymentConfirmationKeyValue(toKey, toLabel, toAsset?.numberFormatted!!)

            // Amount
            val amountText = formatAmount(order.amount)
            // All three money rows join the value and the credit asset's currency code with one
            // space, so the amount, commission and total share one currency.
            items += PaymentConfirmationKeyValue("amount", listOf(amountText, toAsset?.currencyCode).joinToString(" "), null)

            // Commission - zero when the amount is missing or empty
            val commissionAmount = commission.commissionAmount
            // A non-empty string goes through toBigDecimalOrZero, for example "1.20" becomes 1.20.
            // A null or empty one skips parsing.
            val commissionValue = if (commissionAmount.isNullOrEmpty()) {
                BigDecimal.ZERO
            } else {
                commissionAmount.toBigDecimalOrZero()
            }
            items += PaymentConfirmationKeyValue("commission", listOf(commissionValue.format(), toAsset?.currencyCode).joinToString(" "), null)

            // Total amount
            val totalValue = order.amount.toBigDecimalOrZero() + commissionValue
            items += PaymentConfirmationKeyValue("totalAmount", listOf(totalValue.format(), toAsset?.currencyCode).joinToString(" "), null)

            // languageApi comes from BaseFragment, and the adapter receives the row keys chosen
            // above together with it.
            adapter = ConfirmationAdapter(items, languageApi)
        }

        // Both the delete-savings flow and the pay-to-credit-account flow get the delete-savings
        // success text as their title; a plain transfer gets the default transfer title.
        binding.titleText.text = if (navArgs.isDeleteSavingsFlow || navArgs.hasPayToCreditAccountFlow) {
            languageApi.getText("InternalTransfer.Success", "successTitleDeleteSavings")
        } else {
            languageApi.getText("InternalTransfer", "title")
        }

        // Setup observers
        viewModel.internalTransferSuccess.observe(viewLifecycleOwner, ::onTransferResult)
        viewModel.errorEvent.observe(viewLifecycleOwner, ::onTransferResult)
    }

    fun showBackConfirmationDialog() {
        // The dialog has an empty title. Its confirm action navigates up, back to the previous
        // destination.
        DialogHelper.showConfirmationDialog(
            this,
            languageApi,
            "",
            languageApi.getText("InternalTransfer.Confirmation", "backToStep1")
        ) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    /**
     * The sent transfer: on success the success screen with its options (repeat, new transfer); on a
     * refusal with a message the failure screen, which offers a new transfer.
     */
    private fun onTransferResult(result: OperationResult<*>) {
        // Success and Error undo the busy state set by updateButtonVisibility before navigating;
        // any other result subtype keeps or re-applies the busy state.
        when (result) {
            is OperationResult.Success<*> -> {
                binding.confirmButton.show()
                binding.progressBar.hide()
                val options = arrayOf(
                    OptionItem("Repeat", "ic_ponovi_placanje.png", languageApi.getText("InternalTransfer.Success", "repeatTransaction"), null),
                    OptionItem("NewTransfer", "ic_interni_prenos.png", languageApi.getText("InternalTransfer.Success", "newTransfer"), null)
                )
                // The success screen receives the option items, the order and both flow flags, so
                // it can tell which flow finished.
                NavHostFragment.findNavController(this).navigate(
                    InternalTransferConfirmationToSuccessAction(options, navArgs.order, navArgs.isDeleteSavingsFlow, navArgs.hasPayToCreditAccountFlow)
                )
            }
            is OperationResult.Error -> {
                binding.confirmButton.show()
                binding.progressBar.hide()
                // An error with a null message restores the button and stays on this screen, so
                // the user can try again.
                result.error.message?.let { errorMessage ->
                    val options = arrayOf(OptionItem("NewTransfer", "ic_interni_prenos.png", languageApi.getText("InternalTransfer.Success", "newTransfer"), null))
                    // These arguments go by string key instead of a generated action, so "options"
                    // and "errorMessage" must match the keys the failure screen reads.
                    val args = Bundle().apply {
                        putParcelableArray("options", options)
                        putString("errorMessage", errorMessage)
                    }
                    NavHostFragment.findNavController(this).navigate(R.id.action_internalTransferConfirmationFragment_to_internalTransferFailedFragment, args, null, null)
                }
            }
            else -> updateButtonVisibility()
        }
    }

    /**
     * Switches to the busy state: confirm hidden and progress shown. onTransferResult reverses
     * this on Success or Error.
     */
    fun updateButtonVisibility() {
        binding.confirmButton.hide()
        binding.progressBar.show()
    }
}
