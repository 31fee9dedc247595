/*
 * Shows exchange rates for a chosen day and amount range, with a date field, a range dropdown and
 * a list that switches between loading, empty, error and content views. Each reload goes through
 * loadRates: it posts a loading state to the view model and then fetches with selectedDate and a
 * preference code. The view model's results arrive in the observer set up in onViewCreated, which
 * turns them into a ViewState. onStateChanged then renders that state. The date picker and the
 * range bottom sheet both write shared fragment fields and then trigger a reload.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.seldedex.holos.data.common.LayoutType

import databinding.ExchangeRateFragmentBinding
import app.exchangerate.ExchangeRateBackCallback
import exchangerate.ExchangePreferenceListener
import app.exchangerate.ExchangeRateWidgetState
import app.layout.LayoutCache

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.core2.OperationResult
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import androidx.navigation.fragment.findNavController
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.adapter.ExchangeRateAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.model.ExchangePref
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState.Empty
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState.Error
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState.Loading
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment.ViewState.Success
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog

import dialogs.DialogHelper
import dates.DateUtils
import app.core2.AmountFormatter
import resourcesprovider.ResourcesProvider
import formatting.toFormattedString

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Calendar
import java.util.Date
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.utcDayAsLocalDate

class ExchangeRateFragment : BaseFragment<Any>() {

    /**
     * Kept so onResume can unregister the previous callback before it registers a new one.
     */
    private var backCallback: ExchangeRateBackCallback? = null

    /**
     * Assigned in onCreateView, so every use of binding must come after the view is created.
     */
    lateinit var binding: ExchangeRateFragmentBinding
    private val viewModel: ExchangeRateViewModel by viewModel()

    private val remoteConfig by inject<LayoutCache>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Starts at the current moment and is replaced only when a day is confirmed in the picker.
     */
    var selectedDate: Date = DateUtils.now()
    /**
     * Its default matches the code of the first range entry, which onViewCreated selects again
     * through INITIAL_INDEX.
     */
    var selectedPreference: String = "pref"
    /**
     * Each entry pairs the label shown in the dropdown with the code sent to fetchExchangeList.
     */
    private val preferences =
        listOf(
            ExchangePref(
                "0 - 10.000",
                "pref"
            ),
            ExchangePref(
                "10.000 - 30.000",
                "pref2"
            ),
            ExchangePref(
                "30.000 - 60.000",
                "pref3"
            )
        )

    private val settingsProvider by inject<ResourcesProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    companion object {
        // Index into preferences of the range selected when the view is built.
        const val INITIAL_INDEX = 0

        // Declared as a private extension in the companion, so it reads and writes the fragment's
        // selectedDate, binding and childFragmentManager directly.
        private fun ExchangeRateFragment.showDatePicker() {

            val calendar = Calendar.getInstance()
            val today = MaterialDatePicker.todayInUtcMilliseconds()
            calendar.setTimeInMillis(today)

            // If today falls in year Y, the earliest day the picker offers is 1 January of year Y
            // minus 10.
            calendar[Calendar.YEAR] = calendar[Calendar.YEAR] - 10
            calendar[Calendar.MONTH] = Calendar.JANUARY
            calendar[Calendar.DAY_OF_MONTH] = 1
            val startDate = calendar.getTimeInMillis()

            // Resets the calendar to today after the start-date arithmetic, so endDate is today.
            calendar.setTimeInMillis(today)
            val endDate = calendar.getTimeInMillis()

            // Preselect today
            calendar.setTimeInMillis(today)

            val constraintsBuilderRange = CalendarConstraints.Builder()
            constraintsBuilderRange.setStart(startDate)
            constraintsBuilderRange.setEnd(endDate)

            // Disables days later than endDate, so no future day can be picked even inside the
            // range.
            val validators = DateValidatorPointBackward.before(
                endDate
            )
            constraintsBuilderRange.setValidator(validators)

            val builder = MaterialDatePicker.Builder.datePicker()
            builder.setSelection(calendar.getTimeInMillis())
            builder.setCalendarConstraints(constraintsBuilderRange.build())

            val picker = builder.build()
            picker.addOnPositiveButtonClickListener(MaterialPickerOnPositiveButtonClickListener<Long> { selection ->
                selectedDate = utcDayAsLocalDate(selection)
                binding.dateField.setText(selectedDate.toFormattedString("dd/MM/yyyy"))
                // Reloads with the new day and the range that is currently selected.
                loadRates(selectedPreference)
            })
            picker.show(childFragmentManager, "")
        }
    }

    override fun getScreenName(): String = "Exchange.Rates"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val widgetStateExchange = remoteConfig.readWidgetState<ExchangeRateWidgetState>(
            LayoutType.CORPORATE_AUTHORIZED,
            "exchange_office",
            "ExchangeRateConfiguration_Android",
            ExchangeRateWidgetState::class.java
        ) ?: ExchangeRateWidgetState(emptyList())
    }

    override fun onStateChanged(
        oldState: ViewState,
        newState: ViewState
    ) {
        // Every non-content state hides the list first, so it never stays visible under a loading
        // or error message.
        when (newState) {
            is Loading -> {
                binding.exchangeRatesRecyclerView.hide()
                binding.exchangeRatesLoadingErrorView.showLoading()
            }

            is Empty -> {
                binding.exchangeRatesRecyclerView.hide()
                // An Empty state with a null message leaves the loading and error view as it was.
                newState.message?.let {
                    binding.exchangeRatesLoadingErrorView.showNoContent(
                        it, "StyleableTextView.ErrorMessage", "LIGHT"
                    )
                }
            }

            is Success<*> -> {
                // A null or empty list keeps the old adapter, but showContent below still runs.
                val data = newState.data as List<*>?
                if (!data.isNullOrEmpty()) {
                    val list = mutableListOf<Any>()
                    list.addAll(data.filterNotNull())

                    // The size check counts null entries, while the list only holds non-null ones.
                    // For example, five rates become six items with the show-more row, and exactly
                    // three rates get no extra row.
                    if (data.size > 3) {
                        list.add(ExchangeRateAdapter.ExchangeRateShowMoreLess(0))
                    }

                    binding.exchangeRatesRecyclerView.apply {
                        // A fresh layout manager and adapter are set on every Success, so the
                        // previous expanded or collapsed state is lost. Each adapter starts from
                        // the "initialState" argument, or "collapsed" when there is none.
                        layoutManager = LinearLayoutManager(context)
                        val initialState = arguments?.getString("initialState") ?: "collapsed"
                        adapter = ExchangeRateAdapter(
                            list,
                            initialState,
                            context,
                            settingsProvider.getConfig().darkMode == DarkMode.DARK
                        )
                        itemAnimator = DefaultItemAnimator()
                    }
                }
                binding.exchangeRatesLoadingErrorView.showContent()
                AmountFormatter.showViews(
                    binding.root,
                    binding.exchangeRatesRecyclerView
                )
            }

            is Error -> {
                binding.exchangeRatesRecyclerView.hide()
                binding.exchangeRatesLoadingErrorView.showError(newState.error)
            }

            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container and keeps the binding for all later view
        // access.
        val rootView = inflater.inflate(R.layout.exchange_rate_fragment, container, false)
        binding = ExchangeRateFragmentBinding.bind(rootView)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val activity: ComponentActivity? = activity
        // Removes the previous callback so that resuming more than once leaves only one
        // registered. Tying the new callback to viewLifecycleOwner also drops it when the view is
        // destroyed.
        backCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            ExchangeRateBackCallback(this).also { backCallback = it }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.setup(this)

        // A Success with a null or empty list becomes an Empty state with the translated
        // "noContent" text, and any other Success becomes a Success state. Error and Loading
        // results go to showError and showLoading.
        viewModel.liveData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is OperationResult.Success -> {
                    val rates = res.value as List<*>?
                    if (rates == null || rates.isEmpty()) {
                        setViewState(ViewState.Empty(translate("noContent")))
                    } else {
                        setViewState(ViewState.Success(rates))
                    }
                }
                is OperationResult.Error -> showError(res.error)
                is OperationResult.Loading -> showLoading()
            }
        }

        with(binding) {
            dateField.apply {
                // With no input type and no focus, tapping the field does not open a keyboard. The
                // tap and the end icon both open the date picker instead.
                setInputType(InputType.TYPE_NULL)
                editText.setFocusable(false)
                setText(selectedDate.toFormattedString("dd/MM/yyyy"))
                setEndIcon("ic_kalendar.png")
                setEndIconMargin(0, 0, 24, 0)
                editText.setSafeOnClickListener {
                    showDatePicker()
                }
                setEndIconClickHandler {
                    showDatePicker()
                }
            }

            landingBackButton.setOnClickListener { findNavController().navigateUp() }

            preferenceDropdown.run {
                setErrorTextHeight(0)
                setErrorTextMargin(0,0,0,0)
                setHint(getLanguageApi().getTranslation("SoldaZo", "pref"))
                // Selects the first range, sets selectedPreference to "pref" and shows "0 -
                // 10.000" without filtering.
                val pref = preferences[INITIAL_INDEX]
                selectedPreference = pref.code
                setText(pref.displayInfo, false)
                setOnBottomSheetDropDownCallback {
                    // The sheet gets the current code so the active range can be marked. Changes
                    // go through an ExchangePreferenceListener that holds this fragment and the
                    // dropdown.
                    val dialog = OutlineDropDownBottomSheetDialog.newInstance(preferences, selectedPreference)
                    dialog.setOutlineDropDownSpinnerSelectedListener(
                        ExchangePreferenceListener(
                            this@ExchangeRateFragment,
                            preferenceDropdown
                        )
                    )
                    dialog.show(childFragmentManager, "")
                }
            }

            // Runs after the dropdown has set selectedPreference, so the first fetch uses the
            // initial range and today's date.
            loadRates(selectedPreference)
        }
    }

    fun loadRates(preference: String) {
        // Posting loading first lets the observer show the loading view before the fetch result
        // arrives. The fetch reads the selectedDate field, while the range comes from the
        // argument.
        viewModel.postLoading()
        viewModel.fetchExchangeList(selectedDate, preference)
    }

}
