/*
 * Lets the user divide one transaction's amount across category rows, then sends the rows to the
 * view model as either a new split or an update to an existing one. On view creation the
 * navigation argument's splitted flag picks the path: an already split transaction asks the view
 * model for its existing splits and builds rows when the observed result arrives, while any other
 * starts one empty row against the transaction's value. The splits view reports the remaining
 * amount on every edit, which drives the error label and its style. Saving validates every row and
 * appends any positive remainder as an extra split on the transaction's own subcategory. Status,
 * create and save results come back through LiveData observers that toggle the progress bar, show
 * an error dialog or navigate up.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.core2.AmountFormatter
import app.core2.OperationResult
import dialogs.DialogHelper
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.createSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.deleteSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.splitAccountTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.updateSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import formatting.amount
import app.network.NetworkError
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.MultiLayoutBinding
import java.math.BigDecimal
import kotlinx.coroutines.launch
import navargs.BackPressCallback
import navargs.SplitTransactionFragmentArgs
import navargs.SplitTransactionsViewModel
import utils.DimensionUtils

class SplitTransactionFragment :
    BaseFragment<Any>() {

    /**
     * Keeps the registered back callback so that onResume can remove it before adding a new one,
     * so repeated resumes do not stack callbacks.
     */
    private var backCallback: BackPressCallback? = null
    /**
     * Supplies the transaction being split and the category list handed to the splits view on both
     * paths.
     */
    private val args by navArgs<SplitTransactionFragmentArgs>()

    private val viewModel: SplitTransactionsViewModel by viewModel()

    lateinit var binding: MultiLayoutBinding

    /**
     * Transaction total as text: set from the argument's value or from the sum of loaded splits,
     * shown by updateAmountLabel and given to the splits view as its total.
     */
    private var amount: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reaches views through this lateinit binding, so none may run before
        // onCreateView.
        binding = MultiLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val callbackParent = activity
        // The callback is bound to viewLifecycleOwner, so it is also dropped when the view is
        // destroyed.
        backCallback?.remove()
        callbackParent?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this).also { backCallback = it })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.register(this)

        viewModel.statusLiveData.observe(viewLifecycleOwner, statusChanged())
        // Create and save share one observer, so a successful result of either closes the screen
        // the same way.
        viewModel.createResultLiveData.observe(viewLifecycleOwner, backToParentReturnResult())
        viewModel.saveResultLiveData.observe(viewLifecycleOwner, backToParentReturnResult())

        viewModel.splitTransactionsLiveData.observe(viewLifecycleOwner, getSplitTransactions())

        binding.delete.setOnClickListener { confirmDelete() }
        binding.btnSave.setOnClickListener { saveSplitTransaction() }
        binding.back.setOnClickListener { finish() }

        binding.splitTransactionsView.apply {
            // Runs on each amount edit; the view's validSplitAmount decides both the error
            // visibility and which text style is applied.
            setOnAmountChangeListener { _, totalRemaining ->
                binding.errorMessage.visibility = if (!validSplitAmount) View.VISIBLE else View.GONE

                binding.amountLeftValue.setStyle(if (validSplitAmount) "StyleableTextView.PfmSplitAmountLeftValueStyle" else "StyleableTextView.PfmSplitAmountLeftErrorValueStyle")
                binding.amountLeftValue.text = totalRemaining.amount
            }
        }

        // splitted is parsed as text, so only a value equal to "true" ignoring case takes the
        // loading path; anything else starts a fresh split.
        if (args.transaction.splitted.toBoolean()) {
            // With no transaction ID nothing is requested, and the splits view is neither filled
            // nor shown.
            args.transaction.transactionID?.let { transactionId ->
                lifecycleScope.launch { viewModel.splitAccountTransactions(transactionId) }
            }
        } else {
            amount = args.transaction.value
            updateAmountLabel()

            binding.splitTransactionsView.show()
            binding.splitTransactionsView.categories = args.categories.toList()
            binding.splitTransactionsView.totalAmount = amount?.toBigDecimal()
            // Adds one empty row so the user has somewhere to enter the first split.
            binding.splitTransactionsView.addSplit(null, null, null)
        }

        // Computed straight away; on the loading path the rows are not there yet, so this reflects
        // the view before the splits arrive.
        binding.amountLeftValue.text = binding.splitTransactionsView.calculateRemainingAmount().amount
    }

    private fun getSplitTransactions() = Observer<OperationResult<List<SplitTransaction>>> { data ->
        // The splits' total is the transaction's amount; each split becomes a row (as the other
        // version's SplitTransactionObserver does).
        if (data is OperationResult.Success) {
            val splits = data.value
            // Each double goes through its string form, so 1200.5 and 799.5 sum exactly to 2000.0;
            // a missing value counts as zero and a null list leaves amount null.
            amount = splits?.fold(BigDecimal.ZERO) { total, split -> total.add(BigDecimal((split.value ?: 0.0).toString())) }?.toString()
            updateAmountLabel()
            binding.splitTransactionsView.show()
            binding.splitTransactionsView.categories = args.categories.toList()
            binding.splitTransactionsView.totalAmount = amount?.toBigDecimal()
            // Rows are added in the order the list returns them, each amount formatted by
            // AmountFormatter.
            splits?.forEach { split ->
                binding.splitTransactionsView.addSplit(split.categoryID, AmountFormatter.format(split.value), split.subcategoryID)
            }
        } else if (data is OperationResult.Error) {
            showError(data.error)
        }
    }

    // A save closes the screen once it succeeded; an error is shown.
    private fun backToParentReturnResult() = Observer<OperationResult<Unit>> {
        // Loading and any other state are ignored here; statusChanged handles the progress bar.
        when (it) {
            is OperationResult.Success -> finish()
            is OperationResult.Error -> showError(it.error)
            else -> {}
        }
    }

    private fun statusChanged() = Observer<OperationResult<Unit>> {
        when (it) {
            is OperationResult.Loading -> showLoading()
            is OperationResult.Error -> showError(it.error)
            is OperationResult.Success -> hideLoading()
        }

    }

    /**
     * Leaves the screen through DimensionUtils.navigateUp; used by the back button and after a
     * successful create or save.
     */
    private fun finish() = DimensionUtils.navigateUp(-1, this, false)

    override fun showError(error: NetworkError) {
        // Loading is hidden first so the save button comes back even when no dialog follows.
        hideLoading()
        // A null message shows nothing; otherwise an error dialog with translated title and button
        // appears.
        kotlin.run { error.message }?.let { message ->
            DialogHelper.showMessage(
                this,
                languageApi.translate("General", "error"),
                message,
                languageApi.translate("General", "ok"),
            )
        }
    }

    /**
     * The delete request runs only after the user confirms; a missing transaction ID is sent as an
     * empty string.
     */
    fun confirmDelete() {
        DialogHelper.showConfirmation(
            this,
            languageApi, "", languageApi.translate("PfmSplitTransaction", "deleteConfirmation"), onConfirm = {
                lifecycleScope.launch { viewModel.deleteSplitTransaction(args.transaction.transactionID.orEmpty()) }
            })
    }

    @Suppress("NAME_SHADOWING")
    fun saveSplitTransaction() {
        // Counts failing rows; zero means every row passed.
        var valid = 0
        for (child in binding.splitTransactionsView.splits) {
            // Every row is validated, none skipped after a failure, before its result is read.
            child.amountInput.validate()
            child.categoryInput.validate()
            // An item only fails when both inputs carry validators and one of them is invalid
            val isValidItem =
                if (child.amountInput.hasValidators() && child.categoryInput.hasValidators())
                    child.amountInput.isValid() && child.categoryInput.isValid()
                else true

            if (!isValidItem) valid++
        }

        // Nothing is sent unless all rows pass and the view accepts the split total.
        if (valid == 0 && binding.splitTransactionsView.validSplitAmount) {
            // If the remainder is 500, a 500 split on the transaction's own subcategory is
            // appended to the request below.
            val remainingAmount = binding.splitTransactionsView.calculateRemainingAmount()!!
            // Update rows use the category text and selected subcategory ID, with -1 when missing,
            // and send the amount twice as a double; a transaction ID that is missing or not
            // numeric becomes -1.
            if (args.transaction.splitted.toBoolean()) lifecycleScope.launch { viewModel.updateSplitTransaction(
                UpdateSplitTransaction(
                    binding.splitTransactionsView.splits.map { split ->
                        UpdateSplitTransaction.Split(
                            split.categoryText,
                            split.selectedSubcategoryID ?: -1,
                            split.getAmount().toDouble(),
                            split.getAmount().toDouble(),
                            args.transaction.transactionID?.toIntOrNull()
                                ?: -1
                        )
                    }
                        .toMutableList()
                        .apply {
                            // A zero or negative remainder adds no extra split.
                            if (remainingAmount > BigDecimal.ZERO)
                                add(
                                    UpdateSplitTransaction.Split(
                                        args.transaction.subcategory.orEmpty(),
                                        args.transaction.subcategoryID?.toIntOrNull() ?: -1,
                                        remainingAmount.toDouble(),
                                        remainingAmount.toDouble(),
                                        args.transaction.transactionID?.toIntOrNull() ?: -1
                                    )
                                )
                        }
                )
            ) }
            else lifecycleScope.launch { viewModel.createSplitTransaction(
                CreateSplitTransaction(
                    binding.splitTransactionsView.splits.map { split ->
                        CreateSplitTransaction.Split(
                            split.subcategory?.name ?: "",
                            split.subcategory?.subcategoryID ?: -1,
                            split.getAmount().toString(),
                            split.getAmount().toDouble(),
                            args.transaction.transactionID ?: ""
                        )
                    }
                        .toMutableList()
                        .apply {
                            // Same remainder rule as the update branch, but create rows take the
                            // subcategory object's name and ID, send the amount both as text and
                            // as a double, and keep the transaction ID as text.
                            if (remainingAmount > BigDecimal.ZERO)
                                add(
                                    CreateSplitTransaction.Split(
                                        args.transaction.subcategory ?: "",
                                        args.transaction.subcategoryID?.toIntOrNull() ?: -1,
                                        remainingAmount.toString(),
                                        remainingAmount.toDouble(),
                                        args.transaction.transactionID ?: ""
                                    )
                                )
                        }
                )
            ) }
        }
    }

    /**
     * Always appends the RSD suffix to the formatted amount, whatever the transaction holds.
     */
    fun updateAmountLabel() {
        binding.subtitle.text =
            "${amount?.formatAmount()} RSD"
    }

    override fun showLoading() {
        // Hiding the save button while loading means it cannot be pressed again until hideLoading
        // brings it back.
        binding.btnSave.hide()
        binding.progressBar.show()
    }

    override fun hideLoading() {
        binding.btnSave.show()
        binding.progressBar.hide()
    }
}
