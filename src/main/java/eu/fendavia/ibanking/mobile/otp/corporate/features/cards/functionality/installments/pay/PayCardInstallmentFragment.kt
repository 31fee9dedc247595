/*
 * Lets the user choose future installments of one card transaction and pay them. The fetched list
 * goes through updateState into the base fragment's view state, and onBasedFragmentStateChanged
 * renders it into a checkable list. The number of selected items lives in the counter of
 * CounterViewModel; the adapter callback and the select-all button change it, and its observer
 * relabels that button. Paying sums the checked rows, asks for confirmation, then calls payAll;
 * the per-installment results are shown in a success sheet whose dismissal navigates to the
 * installments screen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.holos.data.common.DataResource
import app.binding.PayCardInstallmentFragmentBinding
import app.cards.installment.InstallmentAmountComparator
import app.cards.installment.PayCardInstallmentArgs
import app.cards.installment.PayCardInstallmentToCardInstallmentsAction
import app.cards.installment.PayInstallmentBackCallback
import app.cards.installments3.PayCardInstallmentConfirmationBottomSheet
import app.cards.installments3.PayCardInstallmentSuccessBottomSheet
import app.dialog.AlertBottomSheet
import dialogs.DialogHelper
import app.core2.OperationResult
import views.showOnly
import viewmodel.counter.CounterViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.adapter.PayCardInstallmentAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.turnover.updateState
import utils.DimensionUtils
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.model.PayCardInstallmentSuccessModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm.GetCardFutureInstallmentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.vm.SetCardInstallmentsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.GetCardFutureInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.request.SetCardInstallments
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardFutureInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayCardInstallmentFragment : BaseFragment<Any>() {

    lateinit var binding: PayCardInstallmentFragmentBinding

    private val getCardFutureInstallmentsViewModel: GetCardFutureInstallmentsViewModel by viewModel()
    private val selectionViewModel: CounterViewModel by viewModel()
    private val setInstallmentsViewModel: SetCardInstallmentsViewModel by viewModel()

    private val navArgs: PayCardInstallmentArgs by navArgs()

    private var backCallback: PayInstallmentBackCallback? = null

    override fun getScreenName(): String = "PayCardInstallment"

    /**
     * Only the Success branch builds the adapter. Error offers a retry that fetches again, and
     * Loading and Empty hide the close button.
     */
    override fun onBasedFragmentStateChanged(oldState: ViewState, newState: ViewState) {
        binding.contentLayout.showOnly(R.id.lnceView)
        when (newState) {
            is ViewState.Success<*> -> {
                binding.closeButton.show()
                binding.subtitleText.setState(LnceView.State.SHOW_CONTENT)

                val installments = newState.data as List<CardFutureInstallment>

                // Holds the last index that matched the installment number from the navigation
                // args. It stays null when nothing matches, and then no scroll happens.
                var finalPosition: Int? = null
                // Only the row whose number equals navArgs.installmentNumber and which is enabled
                // starts checked. For example, with numbers 3, 4, 5 and an argument of 4 (row
                // enabled), index 1 is checked and later scrolled to.
                installments.forEachIndexed { index, item ->
                    item.isChecked =
                        item.installmentNumber == navArgs.installmentNumber && item.enabled
                    if (item.isChecked) {
                        finalPosition = index
                    }
                }

                // toList copies the list but not its items, so the isChecked flags set above are
                // the ones the adapter shows and the pay button later reads.
                binding.emptyStateView.adapter = PayCardInstallmentAdapter(
                    modelList = installments.toList(),
                    onItemChecked = { position ->
                        // -1 and -2 add or remove one selected item; other values set the selected count
                        when (position) {
                            -1 -> selectionViewModel.counter.value =
                                selectionViewModel.counter.value?.plus(1)
                            -2 -> selectionViewModel.counter.value =
                                selectionViewModel.counter.value?.minus(1)
                            // 0 and installments.size are the values the select-all button passes.
                            // Any other value leaves the counter unchanged, and plus or minus on a
                            // null counter gives null.
                            0 -> selectionViewModel.counter.value = 0
                            installments.size -> selectionViewModel.counter.value = installments.size
                        }
                    },
                )

                // The scroll waits for the pre-draw pass so that the new adapter has items laid
                // out to scroll to.
                binding.emptyStateView.doOnPreDraw {
                    finalPosition?.let { position ->
                        binding.emptyStateView.scrollToPosition(position)
                    }
                }
            }

            is ViewState.Error -> {
                binding.closeButton.hide()
                binding.subtitleText.setState(
                    state = LnceView.State.NETWORK_ERROR,
                    message = newState.error.message
                ) {
                    fetchInstallments()
                }
            }

            ViewState.Loading -> {
                binding.closeButton.hide()
                binding.subtitleText.setState(LnceView.State.LOADING)
            }

            ViewState.Idle -> {
                // Nothing to do here
            }
            is ViewState.Empty -> {
                binding.closeButton.hide()
                binding.subtitleText.setState(LnceView.State.NO_CONTENT)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.pay_card_installment_fragment, container, false)
        binding = PayCardInstallmentFragmentBinding.bind(view)
        return binding.contentLayout
    }

    /**
     * A new back callback is registered on every resume, and the previous one is removed first so
     * that only one stays active. Tying it to viewLifecycleOwner also removes it when the view is
     * destroyed.
     */
    override fun onResume() {
        super.onResume()
        val callback = PayInstallmentBackCallback(this)
        backCallback?.remove()
        backCallback = callback
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this)

        binding.backButton.setSafeOnClickListener {
            DimensionUtils.navigateBack(this)
        }

        binding.addButton.setSafeOnClickListener {
            // Acts as a toggle driven by the counter. A null or non-positive count checks every
            // enabled row and reports the list size; otherwise all rows are unchecked and 0 is
            // reported. With 5 rows, 4 of them enabled, the counter becomes 5.
            if ((selectionViewModel.counter.value ?: 0) <= 0) {
                val adapter = binding.emptyStateView.adapter as PayCardInstallmentAdapter
                for (installment in adapter.modelList) {
                    installment.isChecked = installment.enabled
                }
                adapter.notifyDataSetChanged()
                // Calling the adapter's callback directly sends the count through the same
                // when-branches used by row clicks.
                adapter.onItemChecked(adapter.modelList.size)
            } else {
                val adapter = binding.emptyStateView.adapter as PayCardInstallmentAdapter
                for (installment in adapter.modelList) {
                    installment.isChecked = false
                }
                adapter.notifyDataSetChanged()
                adapter.onItemChecked(0)
            }
        }

        binding.titleButton.setSafeOnClickListener {
            val adapter = binding.emptyStateView.adapter as PayCardInstallmentAdapter
            val selected = adapter.modelList.filter { it.isChecked }
            if (selected.isNotEmpty()) {
                var totalAmount = 0.0
                var feeAmount = 0.0
                for (installment in selected) {
                    if (installment.feeAmount != null && installment.feeAmount != "") {
                        feeAmount += installment.feeAmount.toDouble()
                    }
                }
                val numberOfSelectedInstallments = selected.size
                for (installment in selected) {
                    totalAmount += installment.installmentAmount?.toDouble()!!
                }
                // The currency comes from the navigation args, not from the installments, so every
                // row is assumed to share the card currency.
                val currency = navArgs.cardCurrency
                PayCardInstallmentConfirmationBottomSheet().apply {
                    arguments = Bundle().apply {
                        putInt("numberOfSelectedInstallments", numberOfSelectedInstallments)
                        putDouble("totalAmount", totalAmount)
                        putDouble("feeAmount", feeAmount)
                        putString("currency", currency)
                    }
                    onNo = {
                        dismissAllowingStateLoss()
                    }
                    // The confirmation sheet is dismissed before payAll starts; progress and
                    // results then arrive through onSetInstallmentsResult.
                    onYes = {
                        dismissAllowingStateLoss()
                        setInstallmentsViewModel.payAll(navArgs.cardId, selected)
                    }
                    show(this@PayCardInstallmentFragment.childFragmentManager, "")
                }
            } else {
                // With nothing checked, the user gets an alert built from translated texts instead
                // of a confirmation.
                val title = translate("title")
                val message = translate("paySelectedInstallmentError")
                AlertBottomSheet().apply {
                    arguments = Bundle().apply {
                        putString("title", title)
                        putString("message", message)
                        putBoolean("cancelable", true)
                    }
                    setFirstButton(
                        this@PayCardInstallmentFragment.languageApi.getString("General", "ok")
                    ) {
                        dismissAllowingStateLoss()
                    }
                    imageUrl = "img_odbijen.png"
                    show(this@PayCardInstallmentFragment.childFragmentManager, "")
                }
            }
        }

        // setHasFixedSize is set because the list's size does not depend on its adapter contents.
        binding.emptyStateView.apply {
            val layoutManager = LinearLayoutManager(context)
            this.layoutManager = layoutManager
            setHasFixedSize(true)
        }

        // The fetch starts before the observers attach. The result still reaches
        // onGetCardFutureInstallmentResult, because a LiveData observer receives the latest value
        // when it becomes active.
        fetchInstallments()
        getCardFutureInstallmentsViewModel.liveData.observe(
            viewLifecycleOwner,
            this::onGetCardFutureInstallmentResult
        )
        selectionViewModel.counter.observe(
            viewLifecycleOwner,
            this::onSelectedCountChanged
        )

        setInstallmentsViewModel.liveData.observe(
            viewLifecycleOwner,
            this::onSetInstallmentsResult
        )
    }

    private fun onGetCardFutureInstallmentResult(result: OperationResult<List<CardFutureInstallment>>) = updateState(result)

    /**
     * The card transaction id is sent as the CardTransactionID filter entry, and the card id is
     * sent next to it.
     */
    private fun fetchInstallments() {
        val transactionId = navArgs.cardTransactionId
        val cardId = navArgs.cardId
        getCardFutureInstallmentsViewModel.getCardFutureInstallments(
            GetCardFutureInstallments(
                cardId = cardId,
                filterParam =
                mutableMapOf<String, String?>().apply {
                    this["CardTransactionID"] =
                        transactionId
                }
            )
        )
    }

    /**
     * Runs in lifecycleScope so the icon load and the label change happen together. A positive
     * count offers unselect-all; zero or less offers select-all.
     */
    private fun onSelectedCountChanged(selectedCount: Int) {
        lifecycleScope.launch {
            val (icon, text) = if (selectedCount > 0) {
                "ic_ponisti.png" to translate("unselectAll")
            } else {
                "ic_oznaci_sve.png" to translate("selectAll")
            }
            binding.addButton.icon = imageApi.loadImage(icon)
            binding.addButton.text = text
        }
    }

    /**
     * Shows a loading state while payAll runs, then either the success sheet or an error dialog.
     */
    private fun onSetInstallmentsResult(result: OperationResult<*>) {
        when (result) {
            is OperationResult.Loading -> {
                showLoading()
            }

            is OperationResult.Success -> {
                hideLoading()
                // Each pair holds the request sent for one installment and its own result. The
                // request supplies the displayed values, with note used as the currency and label
                // as the due date. The status text and flag depend only on whether that
                // installment's result status is SUCCESS, so partial success is shown per row.
                // mapNotNull drops nothing here, because the constructor never returns null. If
                // the value is null, the method returns after hiding loading and shows no sheet.
                val response: List<PayCardInstallmentSuccessModel> =
                    (result.value as List<Pair<SetCardInstallments, DataResource<CardFutureInstallment>>>?)
                        ?.mapNotNull {
                            PayCardInstallmentSuccessModel(
                                installmentNumber = it.first.selectedId,
                                installmentAmount = it.first.amount,
                                feeAmount = it.first.fee,
                                currency = it.first.note,
                                installmentDueDate = it.first.label,
                                statusDescription = translate(
                                    "PayCardInstallment.Success",
                                    if (it.second.status == DataResource.Status.SUCCESS) "installmentStatusYes" else "installmentStatusNo"
                                ),
                                status = it.second.status == DataResource.Status.SUCCESS
                            )
                        }
                        ?.sortedWith(InstallmentAmountComparator<PayCardInstallmentSuccessModel>()) ?: return

                PayCardInstallmentSuccessBottomSheet().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList("installments", ArrayList(response))
                    }
                    // Closing the success sheet leaves this screen for the installments list,
                    // passing back the filter and card item from the navigation args.
                    onDismissCallback = {
                        dismissAllowingStateLoss()
                        findNavController().navigate(
                            PayCardInstallmentToCardInstallmentsAction(
                                navArgs.filter,
                                navArgs.cardItem
                            )
                        )
                    }
                    show(this@PayCardInstallmentFragment.childFragmentManager, "")
                }
            }

            is OperationResult.Error -> {
                hideLoading()
                // A failure of the whole payment request hides the loader and shows the error
                // message in a dialog.
                DialogHelper.showErrorDialog(this, result.error.message)
            }
        }
    }
}
