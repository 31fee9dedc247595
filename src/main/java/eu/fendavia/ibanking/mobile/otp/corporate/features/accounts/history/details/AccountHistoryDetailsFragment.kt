/*
 * Shows the details of one account history entry passed in through navigation arguments. Once view
 * setup is done, it asks for the currency codebook. When that arrives, the codes are kept and the
 * entry's turnover details are requested. The details observer then fills every field from the
 * first record marked "TRN", and the currency is shown by looking up its numeric code in the kept
 * codebook. A text button shows or hides a group of extra fields, and a network error with a
 * message opens a bottom sheet whose OK button leaves the screen.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.AccountHistoryDetailsBinding
import dialogs.DialogHelper
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.GetAccountTurnoverDetailsRSDSOGResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.QuariTiaOrderViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.GetCurrencyCodeCodebookResponse
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import app.history.details.AccountHistoryDetailsBackCallback
import app.history.details.AccountHistoryDetailsFragmentArgs
import app.network.NetworkError
import app.core2.OperationResult
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The base fragment is typed with the list of turnover records that the details call returns.
 */
class AccountHistoryDetailsFragment : BaseFragment<List<GetAccountTurnoverDetailsRSDSOGResponse>>() {

    lateinit var binding: AccountHistoryDetailsBinding
    private val navArgs: AccountHistoryDetailsFragmentArgs by navArgs()
    private val accountHistoryViewModel by viewModel<AccountHistoryDetailsViewModel>()
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()
    private val quariTiaOrderViewModel by viewModel<QuariTiaOrderViewModel>()

    /**
     * Stays empty until the codebook loads, so findCurrencyName returns "" before then.
     */
    private var currencyCodes: List<GetCurrencyCodeCodebookResponse> = emptyList()

    /**
     * Reads balanceDate as month/day/year with time; dateFormat below prints it again as
     * day.month.year with no time.
     */
    private val dateTimeFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.account_history_details, container, false)

        binding = AccountHistoryDetailsBinding.bind(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DialogHelper.setSurfaceStatusBar(this)

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            AccountHistoryDetailsBackCallback(this)
        )

        // Any result other than a success with a value is ignored here, so the details are never
        // requested in that case.
        quariTiaOrderViewModel.currencyCodeCodebook.observe(viewLifecycleOwner) { result ->
            (result as? OperationResult.Success)?.value?.let {
                currencyCodes = it
                // The entry's details are asked for once the codes are in.
                val item = navArgs.historyItem
                // If either the account number or the reference is null, no details call is made
                // and the fields keep their layout values.
                item.accountNumber?.let { number ->
                    item.reference?.let { reference -> accountHistoryViewModel.getAccountTurnoverDetails(number, reference) }
                }
            }
        }

        // Each field searches again for the first "TRN" record; if there is none, every field is
        // set to null.
        accountHistoryViewModel.details.observe(viewLifecycleOwner) { response ->
            binding.apply {
                // For krediString "1234.56" this gives "1234"; with no dot, the whole string is
                // kept.
                amountInt.text = response.find { it.eventDescription == "TRN" }
                    ?.krediString
                    ?.substringBefore(".")
                // For "1234.56" this gives ".56"; with no dot the result is null, so no decimal
                // part shows.
                amountDecimal.text = response.find { it.eventDescription == "TRN" }
                    ?.krediString
                    ?.takeIf { it.contains(".") }
                    ?.let { ".${it.substringAfter(".")}" }

                modelAndRefCreditValue.text =
                    response.find { it.eventDescription == "TRN" }?.refPdString
                modelAndRefDebitValue.text =
                    response.find { it.eventDescription == "TRN" }?.refBonString

                // A balanceDate that does not parse becomes null through runCatching instead of
                // throwing.
                dateValue.text = response.find { it.eventDescription == "TRN" }
                    ?.balanceDate?.let { runCatching { dateTimeFormat.parse(it) }.getOrNull() }
                    ?.let { dateFormat.format(it) }

                recipientsNameValue.text =
                    response.find { it.eventDescription == "TRN" }?.kreditnaString

                recipientsAccountValue.text =
                    response.find { it.eventDescription == "TRN" }?.sifraBonString

                payersNameValue.text =
                    response.find { it.eventDescription == "TRN" }?.debitnaString

                payersAccountValue.text =
                    response.find { it.eventDescription == "TRN" }?.sifraPdString

                descriptionValue.text =
                    response.find { it.eventDescription == "TRN" }?.description

                referenceValue.text =
                    response.find { it.eventDescription == "TRN" }?.reference

                // The numeric currency is matched through findCurrencyName, so a code missing from
                // the codebook shows as "".
                currencyValue.text =
                    findCurrencyName(response.find { it.eventDescription == "TRN" }?.currency)

                posIdValue.text = response.find { it.eventDescription == "TRN" }?.posid
            }
        }

        // Called after both observers are set, so the codebook result reaches the observer that
        // starts the details request.
        quariTiaOrderViewModel.getCurrencyCodeCodebook()
        binding.posIdValue.setOnClickListener {
        }

        // The current visibility of the group decides the direction of each toggle. The icon keeps
        // the same drawable, and only the boolean argument changes.
        binding.showMoreLessText.setOnClickListener {
            if (binding.showHideGroup.isVisible) {
                binding.showHideGroup.isVisible = false
                binding.showMoreLessIcon.setVectorImageWithColor(
                    R.drawable.ic_expand_arrow_down,
                    androidx.appcompat.R.attr.colorAccent,
                    true
                )
                binding.showMoreLessText.text =
                    getLanguageApi().translate("General", "view_more")

            } else {
                binding.showHideGroup.isVisible = true
                binding.showMoreLessIcon.setVectorImageWithColor(
                    R.drawable.ic_expand_arrow_down,
                    androidx.appcompat.R.attr.colorAccent,
                    false
                )
                binding.showMoreLessText.text =
                    getLanguageApi().translate("General", "view_less")
            }
        }
    }

    /**
     * Compares as strings, so 123 matches currencyCodeNumeric "123". A null argument becomes
     * "null", which matches nothing, giving "".
     */
    private fun findCurrencyName(int: Int?): String {
        return currencyCodes.find { it.currencyCodeNumeric == int.toString() }?.currencyCode ?: ""
    }


    /**
     * Loading is always hidden. The dialog shows only when the error has a message, and its OK
     * button pops this fragment off the back stack.
     */
    override fun showError(error: NetworkError) {
        hideLoading()
        error.message?.let { message ->
            DialogHelper.showBottomSheet(
                this,
                getLanguageApi().translate("General", "error"),
                message,
                getLanguageApi().translate("General", "ok"),
                okClick = {
                    findNavController().popBackStack()
                }
            )
        }
    }
}
