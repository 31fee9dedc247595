/*
 * Shows a currency exchange order's confirmation summary, built from navigation arguments, and
 * sends the order when the confirm button is pressed. onCreateView inflates the layout and sets
 * binding, which onViewCreated then uses to wire the buttons, fill the summary list and attach
 * observers. The exchange rate view model's result decides the next step: success navigates to the
 * success screen, and an error brings back the confirm button. Order results and error events from
 * the activity-scoped payments view model instead hide the confirm button and show the progress
 * bar.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActionButtonsHolder
import app.core2.OperationResult
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.PaymentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import soldazo.confirmation.SoldaZoBackPressCallback
import soldazo.confirmation.SoldaZoConfirmationFragmentArgs
import payment.confirmation2.PaymentConfirmationKeyValue
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.summary.SummaryAdapter

class SoldaZoConfirmationFragment: BaseFragment<Any>() {

    /**
     * Kept so that onResume can remove the previous callback before adding a new one; otherwise
     * each resume would stack another callback on the dispatcher.
     */
    private var backCallback: SoldaZoBackPressCallback? = null

    companion object {
        const val ZERO = 0
    }

    /**
     * navArgs reads the fragment's arguments lazily, on the first access of args, and throws if
     * the fragment has no arguments.
     */
    val navArgsLazy = navArgs<SoldaZoConfirmationFragmentArgs>()

    private val exchangeRateViewModel: ExchangeRateViewModel by viewModel()
    /**
     * Scoped to the activity, so its state is shared with other fragments of that activity, while
     * exchangeRateViewModel is scoped to this fragment.
     */
    private val paymentsViewModel: PaymentsViewModel by sharedViewModel()


    val args: SoldaZoConfirmationFragmentArgs
        get() = navArgsLazy.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The foreign order's confirmation layout: back, confirm with its progress bar, the lines.
        val view = inflater.inflate(R.layout.foreign_payment_order_confirmation_fragment_binding, container, false)
        // binding must be set here, before onViewCreated reads it; the layout root is cast to
        // StyleableConstraintLayout, so any other root type throws ClassCastException.
        binding = ActionButtonsHolder(view as StyleableConstraintLayout, view.findViewById(R.id.confirmation_back_button),
            view.findViewById(R.id.confirmation_confirm__button), view.findViewById(R.id.confirmation_continue_progress_bar),
            view.findViewById(R.id.confirmation_recycler_view), 0)
        return view
    }

    override fun onResume() {
        super.onResume()
        backCallback?.remove()
        // Registered with viewLifecycleOwner, so the dispatcher also drops the callback when the
        // view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, SoldaZoBackPressCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before any click can reach showBackConfirmationDialog.
        DialogHelper.register(this)

        binding.primaryButton.setOnClickListener { showBackConfirmationDialog() }
        // The confirm button sends the order (the view model's call that the left-out shared
        // dispatcher's case 18 makes).
        binding.secondaryButton.setOnClickListener {
            // The order is sent with the currency codes from args, while the summary shows
            // args.currency.
            exchangeRateViewModel.sendCurrencyExchangeOrder(args.orderId, args.orderType, args.currencyCodeFrom,
                args.currencyCodeTo, args.amount, args.fromAccountNumber, args.toAccountNumber, args.reference)
        }

        val fromAccountName = args.fromAccountName
        val fromAccountNumber = args.fromAccountNumber

        val toAccountName = args.toAccountName
        val toAccountNumber = args.toAccountNumber

        val amount = args.amount
        val currency = args.currency

        val reference = args.reference

        val disclaimer = getLanguageApi().getText("SoldaZo.Confirmation", "disclaimer")


        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)

            // The order of the adds is the display order: from account, to account, reference,
            // amount, separator, disclaimer, and a final row whose texts are all empty. For
            // example, an amount of 1500 in EUR becomes one row holding formatAmount's text
            // followed by " EUR".
            val items = mutableListOf<PaymentConfirmationKeyValue>()
            items.add(
                PaymentConfirmationKeyValue(
                    "fromAccount",
                    fromAccountName,
                    formatAccountNumber(fromAccountNumber)
                )
            )
            items.add(
                PaymentConfirmationKeyValue(
                    "toAccount",
                    toAccountName,
                    formatAccountNumber(toAccountNumber)
                )
            )
            items.add(PaymentConfirmationKeyValue("reference", reference, null))

            items.add(
                PaymentConfirmationKeyValue(
                    "amount",
                    "${formatAmount(amount)} $currency",
                    null
                )
            )
            items.add(PaymentConfirmationKeyValue("separator", "", null))
            items.add(PaymentConfirmationKeyValue("", disclaimer, null))
            items.add(PaymentConfirmationKeyValue("", "", ""))

            // The adapter gets its own ArrayList copy of items.
            adapter = SummaryAdapter(ArrayList(items), getLanguageApi())
        }

        exchangeRateViewModel.result.observe(viewLifecycleOwner)
        { result ->
            result ?: return@observe

            when(result){
                is OperationResult.Success -> {
                    // As the left-out observer (FragmentCallbackAdapter's case 2): idle buttons, then
                    // the success screen.
                    binding.secondaryButton.visible()
                    binding.progressBar.gone()
                    NavHostFragment.findNavController(this).navigate(
                        R.id.action_soldaZoConfirmationFragment_to_soldaZoSuccessFragment, Bundle(), null, null)
                }
                is OperationResult.Error -> {
                    // The confirm button comes back, so the order can be sent again.
                    binding.secondaryButton.visible()
                    binding.progressBar.gone()
                }
                else -> {}
            }
        }

        paymentsViewModel.sendOrderLiveData.observe(viewLifecycleOwner)
        { result ->
            result ?: return@observe

            // Every non-null order result puts the buttons into the busy state, and nothing in
            // this observer restores them.
            updateButtonVisibility()
        }

        // Unlike the observers above, this one has no null check, so any emitted value, null
        // included, triggers the update.
        paymentsViewModel.errorEvent.observe(viewLifecycleOwner){
            updateButtonVisibility()
        }

    }

    /**
     * Shows the back-to-first-step text with an empty message; only the confirm action navigates
     * up one destination.
     */
    fun showBackConfirmationDialog() {
        DialogHelper.showDialog(
            fragment = this,
            storage = getLanguageApi(),
            message = "",
            text = getLanguageApi().getText("SoldaZo.Confirmation", "backToStep1"),
            confirmLambda = { NavHostFragment.findNavController(this).navigateUp() }
        )
    }

    /**
     * Called on the payments view model's order results and error events. It hides the
     * secondary button and shows the progress bar in every case.
     */
    fun updateButtonVisibility() {
        binding.secondaryButton.hide()
        binding.progressBar.show()

    }



    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActionButtonsHolder
}
