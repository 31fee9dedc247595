package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import formatting.amount
import app.network.NetworkError
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.MultiLayoutBinding
import java.math.BigDecimal

class SplitTransactionFragment :
    BaseFragment() {

    private val args by navArgs<SplitTransactionFragmentArgs>()

    private val viewModel: PfmSplitViewModel by viewModel()

    lateinit var binding: MultiLayoutBinding

    private var amount: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MultiLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val callbackParent = activity
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        callbackParent?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.register(this)

        viewModel.statusLiveData.observe(viewLifecycleOwner, statusChanged())
        // A route result and a save result both close this screen.
        viewModel.resultRouteLiveData.observe(viewLifecycleOwner, backToParentReturnResult())
        viewModel.saveResultLiveData.observe(viewLifecycleOwner, backToParentReturnResult())

        viewModel.splitTransactionsLiveData.observe(viewLifecycleOwner, getSplitTransactions())

        binding.delete.setOnClickListener { confirmDelete() }
        binding.btnSave.setOnClickListener { saveSplitTransaction() }
        binding.back.setOnClickListener { finish() }

        binding.splitTransactionsView.apply {
            // On each amount change the error line and the label style follow validSplitAmount, so
            // the two always agree.
            setOnAmountChangeListener { _, totalRemaining ->
                binding.errorMessage.visibility = if (!validSplitAmount) View.VISIBLE else View.GONE

                binding.amountLeftValue.setStyle(if (validSplitAmount) "StyleableTextView.PfmSplitAmountLeftValueStyle" else "StyleableTextView.PfmSplitAmountLeftErrorValueStyle")
                binding.amountLeftValue.text = totalRemaining.amount
            }
        }

        // In update mode the existing splits come from the view model. In create mode the view
        // starts from the initial amount with a single blank split.
        if (args.transaction.isUpdate.toBoolean()) {
            args.transaction.transactionId?.let { transactionId ->
                viewModel.splitAccountTransactions(transactionId)
            }
        } else {
            amount = args.transaction.initialAmount
            updateAmountLabel()

            binding.splitTransactionsView.show()
            binding.splitTransactionsView.categories = args.categories.toList()
            // A null amount leaves the total null, and a non-numeric string throws here.
            binding.splitTransactionsView.totalAmount = amount?.toBigDecimal()
            binding.splitTransactionsView.addSplit(null, null, null)
        }

        // Fills the remaining-amount label once before any edit, because the change listener only
        // runs after the user changes an amount.
        binding.amountLeftValue.text = binding.splitTransactionsView.calculateRemainingAmount().amount
    }

    private fun getSplitTransactions() = Observer<Data<List<SplitTransaction>>> { data ->
        binding.splitTransactionsView.setSplits(
            data.value_
                ?.map { splitTransaction ->
                    SplitTransactionsView.Split(
                        splitTransaction.amount.toString(),
                        splitTransaction.subcategoryId.toString(),
                        splitTransaction.subcategoryName,
                        splitTransaction.categoryName
                    )
                }
        )
    }

    private fun backToParentReturnResult() = Observer<String> {
        finish()
    }

    private fun statusChanged() = Observer<Status> {
        when (it) {
            Loading -> showLoading()
            is Failed -> showError(it.value_)
            Success -> hideLoading()
        }

    }

    fun showError(error: NetworkError) {
        hideLoading()
        // Loading is always hidden, but the dialog only appears when the error has a message.
        kotlin.run { error.message }?.let { message ->
            DialogHelper.showMessage(
                this,
                languageApi.translate("General", "error"),
                message,
                languageApi.translate("General", "ok"),
            )
        }
    }

    fun confirmDelete() {
        DialogHelper.showConfirmation(
            this,
            languageApi, "", languageApi.translate("PfmSplitTransaction", "deleteConfirmation"), onConfirm = {
                viewModel.deleteSplitTransaction(args.transaction.transactionId.orEmpty())
            })
    }

    @Suppress("NAME_SHADOWING")
    fun saveSplitTransaction() {
        // Despite its name, this counts invalid items. Saving goes ahead only while it stays at
        // zero.
        var valid = 0
        for (child in binding.splitTransactionsView.splitViews) {
            // Both inputs of every row are validated before any result is read, so every row shows
            // its errors at once rather than stopping at the first bad one.
            child.amountInput.validate()
            child.categoryInput.validate()
            // An item only fails when both inputs carry validators and one of them is invalid
            val isValidItem =
                if (child.amountInput.hasValidators() && child.categoryInput.hasValidators())
                    child.amountInput.isValid() && child.categoryInput.isValid()
                else true

            if (!isValidItem) valid++
        }

        // Saving needs both clean rows and a split total the view accepts. Otherwise nothing is
        // sent, and the row and amount errors stay on screen.
        if (valid == 0 && binding.splitTransactionsView.validSplitAmount) {
            val remainingAmount = binding.splitTransactionsView.calculateRemainingAmount()
            if (args.transaction.isUpdate.toBoolean()) viewModel.updateSplitTransaction(
                UpdateSplitTransaction(
                    binding.splitTransactionsView.splits.map { split ->
                        UpdateSplitTransaction.Split(
                            split.categoryText,
                            split.selectedSubcategoryID ?: -1,
                            split.amount.toDouble(),
                            split.amount.toDouble(),
                            args.transaction.transactionId?.toIntOrNull()
                                ?: -1
                        )
                    }
                        .toMutableList()
                        .apply {
                            // Any unassigned remainder becomes one more split under the
                            // transaction's own category, so the splits sent add up to the full
                            // amount. For example, a total of 100 with splits of 30 and 50 leaves
                            // 20, which is added as a third split. A remainder of zero or less
                            // adds nothing.
                            if (remainingAmount > BigDecimal.ZERO)
                                add(
                                    UpdateSplitTransaction.Split(
                                        args.transaction.categoryName.orEmpty(),
                                        args.transaction.categoryId?.toIntOrNull() ?: -1,
                                        remainingAmount.toDouble(),
                                        remainingAmount.toDouble(),
                                        args.transaction.transactionId?.toIntOrNull() ?: -1
                                    )
                                )
                        }
                )
            )
            else viewModel.createSplitTransaction(
                CreateSplitTransaction(
                    binding.splitTransactionsView.splits.map { split ->
                        CreateSplitTransaction.Split(
                            split.subcategory?.name ?: "",
                            split.subcategory?.subcategoryID ?: -1,
                            split.amount.toString(),
                            split.amount.toDouble(),
                            args.transaction.transactionId ?: ""
                        )
                    }
                        .toMutableList()
                        .apply {
                            // Same remainder rule as the update path: a positive remainder is
                            // added as an extra split that keeps the original category and carries
                            // the transaction id.
                            if (remainingAmount > BigDecimal.ZERO)
                                add(
                                    CreateSplitTransaction.Split(
                                        args.transaction.categoryName ?: "",
                                        args.transaction.categoryId?.toIntOrNull() ?: -1,
                                        remainingAmount.toString(),
                                        remainingAmount.toDouble(),
                                        args.transaction.transactionId ?: ""
                                    )
                                )
                        }
                )
            )
        }
    }

    fun updateAmountLabel() {
        binding.subtitle.text =
            "${amount?.formatAmount()} RSD"
    }

    fun showLoading() {
        binding.btnSave.hide()
        binding.progressBar.show()
    }

    fun hideLoading() {
        binding.btnSave.show()
        binding.progressBar.hide()
    }
}
