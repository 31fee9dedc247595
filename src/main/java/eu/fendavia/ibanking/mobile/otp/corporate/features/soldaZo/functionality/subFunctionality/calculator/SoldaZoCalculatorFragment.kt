/*
 * Converts an amount between dinars and the currencies passed in through navigation arguments. The
 * top row holds the input currency and the amount typed in. The bottom row holds the output
 * currency and an amount the user cannot edit. Pressing Done, or swapping currencies while an
 * amount is entered, sends a request through CalculatorViewModel with both numeric currency codes
 * and today's date. The view model's live data then drives the screen: loading blocks touches,
 * success fills the bottom amount, and an error with a message navigates back and shows it.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.exchange.calculator.CalculatorBackCallback
import app.exchange.calculator.SecondCurrencyPickerListener
import app.exchange.calculator.SoldaZoCalculatorFragmentArgs
import app.exchange.calculator.CalculatorViewModel
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.response.CurrencyCalculatedAmount
import java.math.BigDecimal
import app.exchange.calculator.RsdCurrencyPickerListener
import com.seldedex.holos.data.local.dao.SystemParamsDao
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.SoldaZoCalculatorFragmentBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.dialog.ChooseCurrencyBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view.IconCurrencyPickerModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.remote.model.request.GetCurrencyCalculatedAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import amountinput.AmountInputFilter
import utils.formatDate
import dialogs.DialogHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import storage.SecureStorage
import dates.DateUtils
import app.validation.AmountNotZeroValidator
import app.validation.NotEmptyValidator

class SoldaZoCalculatorFragment : Fragment() {
    private var backCallback: CalculatorBackCallback? = null

    /**
     * Computed once, on first access, from currencyList. It must not be read before onViewCreated
     * builds that list, or null is cached for good.
     */
    val rsdCurrencyModel: IconCurrencyPickerModel? by lazy { findCurrencyModel(
        "RSD") }

    lateinit var binding: SoldaZoCalculatorFragmentBinding
    private val secureStorage: SecureStorage by inject()

    private val viewModel: CalculatorViewModel by viewModel()
    private val navArgs by navArgs<SoldaZoCalculatorFragmentArgs>()
    /**
     * Stays null until onViewCreated runs. It then holds the navigation currencies with RSD added
     * at the front, and every picker dialog is fed a copy of it.
     */
    private var currencyList: MutableList<IconCurrencyPickerModel>? = null

    private var errorDialog: AlertDialog? = null
    private val systemParamsDao by inject<SystemParamsDao>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SoldaZoCalculatorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Dropping the previous callback before adding a new one keeps repeated resumes from
        // stacking several back handlers. Tying it to viewLifecycleOwner also unregisters it when
        // the view is destroyed.
        backCallback?.remove()
        activity?.apply {
            this.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                CalculatorBackCallback(this@SoldaZoCalculatorFragment).also { backCallback = it }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.attach(this)
        // The names are left empty because the navigation arguments supply only the alphabetic and
        // numeric codes.
        val exchangeList = navArgs.exchangeList.map { exchange ->
            IconCurrencyPickerModel(
                currencyCode = exchange.currencyCode, currencyCodeNumeric = exchange.codeCurrency, currencyName = ""
            )
        }
        // The dinar is always offered as the first currency
        currencyList = exchangeList.toMutableList().also { currencyList ->
            currencyList.add(
                index = INITIAL_CODE, element = IconCurrencyPickerModel(
                    currencyCode = "RSD", currencyCodeNumeric = "941", currencyName = ""
                )
            )
        }
        binding.apply {
            // This first read of the lazy property happens only after currencyList is filled
            // above, so RSD is found.
            iconCurrencyPickerViewTop.value = rsdCurrencyModel
            iconCurrencyPickerViewTop.setSafeOnClickListener {
                // If currencyList were still null the click would do nothing. The dialog gets a
                // new ArrayList, so it never holds the fragment's list itself.
                currencyList?.let {
                    val currency = ChooseCurrencyBottomSheetDialog.newInstance(
                        selectedId = iconCurrencyPickerViewTop.value?.currencyCode ?: "RSD",
                        items = ArrayList(it)
                    )
                    currency.itemSelectedListener = SecondCurrencyPickerListener(this@SoldaZoCalculatorFragment)
                    currency.show(childFragmentManager, "")
                }
            }
            amountTop.apply {
                hintGone()
                noBackground()
                setTextGravity(Gravity.END)
                setSecondaryHint("0,00", false)
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
                validators = listOf(
                    NotEmptyValidator(text),
                    AmountNotZeroValidator(amountValue)
                )

                filters = arrayOf(
                    AmountInputFilter()
                )

                // Only the Done action starts a conversion; other editor actions are ignored.
                setTextOnEditorActionCallback {
                    if (it == EditorInfo.IME_ACTION_DONE) {
                        requestCalculatedAmount()
                    }
                }
            }
            // EUR is preselected only if the navigation arguments include it; otherwise the bottom
            // picker keeps whatever value it already had.
            val euroModel = findCurrencyModel("EUR")
            if (euroModel != null) {
                iconCurrencyPickerViewBottom.value = euroModel
            }
            iconCurrencyPickerViewBottom.setSafeOnClickListener {
                currencyList?.let {
                    ChooseCurrencyBottomSheetDialog.newInstance(
                        selectedId = iconCurrencyPickerViewBottom.value?.currencyCode ?: "EUR",
                        items = ArrayList(it)
                    ).also { currency ->
                        currency.itemSelectedListener = RsdCurrencyPickerListener(this@SoldaZoCalculatorFragment)
                        currency.show(childFragmentManager, "")
                    }
                }
            }
            amountBottom.apply {
                hintGone()
                noBackground()
                setTextGravity(Gravity.END)
                setSecondaryHint("0,00", false)
                setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
                validators = listOf(
                    NotEmptyValidator(text),
                    AmountNotZeroValidator(amountValue)
                )
                filters = arrayOf(
                    AmountInputFilter()
                )
                // The bottom field is output only and is filled from a successful response in
                // liveDataObserver.
                editText.isEnabled = false
            }

            switchCurrencyButton.setSafeOnClickListener {
                swapCurrencies()
                // A recalculation runs only when the top amount text is valid and is not exactly
                // "0". Otherwise only the currencies swap places and the bottom amount keeps its
                // old value.
                if (getAmountText().isValidText() && getAmountText() != "0") {
                    requestCalculatedAmount()
                }
            }

            landingBackButton.setOnClickListener {
                activity?.let {
                    findNavController().navigateUp()
                }
            }
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so they
        // never touch a stale binding.
        viewModel.liveData.observe(viewLifecycleOwner, ::liveDataObserver)
    }

    private fun getAmountText(): String {
        return binding.amountTop.amountValue.toString()
    }

    /**
     * The top picker is always the input side and the bottom picker the output side, so swapping
     * pickers reverses the conversion. A picker with no value sends a null numeric code.
     */
    fun requestCalculatedAmount() {
        viewModel.getCurrencyCalculatedAmount(
            GetCurrencyCalculatedAmount(
                inputAmount = getAmountText(),
                inputCurrencyCodeNumeric = binding.iconCurrencyPickerViewTop.value?.currencyCodeNumeric,
                outputCurrencyCodeNumeric = binding.iconCurrencyPickerViewBottom.value?.currencyCodeNumeric,
                date = formatDate(DateUtils.ClockSource.now(), "yyyy.MM.dd")
            )
        )
    }

    /**
     * Only the picker values move; the amount fields are left as they are.
     */
    fun swapCurrencies() {
        val clientCurrencyPickerItem = binding.iconCurrencyPickerViewTop.value
        binding.iconCurrencyPickerViewTop.value = binding.iconCurrencyPickerViewBottom.value
        binding.iconCurrencyPickerViewBottom.value = clientCurrencyPickerItem
    }


    /**
     * Returns a new model with the same fields rather than the list entry itself. It returns null
     * when the list is not built yet or the code is absent.
     */
    private fun findCurrencyModel(currencyModelItemCode: String): IconCurrencyPickerModel? {
        return currencyList?.find {
            it.currencyCode == currencyModelItemCode
        }?.let {
            IconCurrencyPickerModel(
                currencyCode = it.currencyCode, currencyCodeNumeric = it.currencyCodeNumeric, currencyName = it.currencyName
            )
        }
    }

    /**
     * Loading sets FLAG_NOT_TOUCHABLE on the activity window, so the user cannot tap anything
     * while a request runs. Error and Success both clear it. Without that, the screen would stay
     * locked after any result.
     */
    private fun liveDataObserver(viewState: OperationResult<CurrencyCalculatedAmount>) {
        when (viewState) {
            is OperationResult.Loading -> {
                activity?.apply {
                    showLoader().also {
                        window?.setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        )
                    }
                }
            }

            is OperationResult.Error -> {
                activity?.apply {
                    hideLoader().also {
                        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                }
                // An error without a message hides the loader but keeps the user on the screen
                // with no dialog.
                viewState.error.message?.let { leaveSoldaZoActivity(it) }
            }

            is OperationResult.Success -> {
                activity?.apply {
                    hideLoader().also {
                        window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                }
                // The amount goes through toString into BigDecimal. A null value or null amount
                // leaves the bottom field unchanged.
                viewState.value?.amount?.let { binding.amountBottom.setAmountValue(BigDecimal(it.toString())) }
            }
        }
    }

    /**
     * Does nothing if the fragment has no activity. Otherwise it first leaves this screen and then
     * shows the message through DialogHelper, which was attached to this fragment in
     * onViewCreated.
     */
    private fun leaveSoldaZoActivity(message: String) {
        activity?.let {
            findNavController().navigateUp()
            DialogHelper.showError(this, message)
        }
    }

    companion object {
        /**
         * Used as the insertion index that puts RSD at position 0 of currencyList.
         */
        const val INITIAL_CODE = 0
    }
}
