/*
 * Shows a short exchange-rate list for one chosen day and one of three preference bands, with
 * links to a fuller rate screen and a context menu. onCreateView binds the layout by hand and
 * stores the binding in contentView, and onViewCreated then wires the controls, observes the view
 * model and starts the first load. Every load goes through loadExchangeRates, which reads
 * selectedDate and takes a band code, and every result comes back through the view model's live
 * data into onExchangeRatesResult. That method switches the list, the view more button and the
 * loading/error view between states. The date picker updates selectedDate and reloads, while the
 * band dropdown hands its choice to ExchangeRateSpinnerListener together with this fragment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.functionality.exchangeRateList

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.ExchangeRateListBinding
import app.core2.OperationResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.seldedex.mbanking.resources.module.darkMode.DarkMode
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.adapter.ExchangeRateAdapter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.exchangeRate.ExchangeRateViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.model.ExchangePref
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.network.data.local.model.Exchange
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.OptionsBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.navigation.NavigationViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.LnceView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import java.util.Calendar
import java.util.Date
import app.exchangerate.listeners.ExchangeRateSpinnerListener
import app.exchangerate.listeners.OptionsSheetListener
import utils.DimensionUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import resourcesprovider.ResourcesProvider
import dates.DateUtils
import bundles.BundleUtils
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.utcDayAsLocalDate

/**
 * All later steps read contentView, so the controls can only be used once onCreateView has
 * returned.
 */
class ExchangeRateListFragment : BaseFragment<List<Exchange>>() {
    /**
     * Set only when a successful result has at least one rate; being lateinit, reading it before
     * that throws.
     */
    lateinit var exchangeList: List<Exchange>
    /**
     * Assigned in onCreateView once all required children are found; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentView: ExchangeRateListBinding
    /**
     * Day whose rates are requested; starts at the current date and is replaced only by a
     * confirmed picker selection.
     */
    var selectedDate: Date = DateUtils.currentDate()
    /**
     * Code of the band sent with each fetch; onViewCreated resets it to the first band's code
     * before the first load.
     */
    var selectedPref = "pref"
    /**
     * Each entry pairs the text shown in the dropdown with the code sent to the view model; the
     * first entry is the default selection.
     */
    val prefs = listOf<ExchangePref>(ExchangePref("0 - 10.000","pref"),ExchangePref("10.000 - 30.000","pref2"),ExchangePref("30.000 - 60.000","pref3"))
    private val viewModel: ExchangeRateViewModel by viewModel()
    val resourcesProvider: ResourcesProvider by inject()
    /**
     * Obtained from the hosting activity's scope, so the same instance is shared with other
     * fragments of that activity.
     */
    private val navigationViewModel by sharedViewModel<NavigationViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the fragment framework attaches the returned
        // root.
        val view = inflater.inflate(R.layout.exchange_rate_list_fragment, container, false)
        // Id of the required child view that is looked up next; reported if it is missing
        var missingId = R.id.date_field
        // Each required child is looked up in turn; the first one missing ends the chain and falls
        // through to the exception below, with missingId naming it.
        val dateField = ViewBindings.findChildViewById(view, R.id.date_field) as OutlineRoundedStyleableEditText?
        if (dateField != null) {
            missingId = R.id.disclaimer
            val disclaimer = ViewBindings.findChildViewById(view, R.id.disclaimer) as StyleableTextView?
            if (disclaimer != null) {
                // The root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                val layout = view as ConstraintLayout
                missingId = R.id.home_exchange_rates_context_menu_button
                val contextMenuButton = ViewBindings.findChildViewById(view, R.id.home_exchange_rates_context_menu_button) as StyleableImageButton?
                if (contextMenuButton != null) {
                    missingId = R.id.home_exchange_rates_loadingErrorView
                    val loadingErrorView = ViewBindings.findChildViewById(view, R.id.home_exchange_rates_loadingErrorView) as LnceView?
                    if (loadingErrorView != null) {
                        missingId = R.id.home_exchange_rates_recyclerView
                        val recyclerView = ViewBindings.findChildViewById(view, R.id.home_exchange_rates_recyclerView) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.home_exchange_rates_title
                            val title = ViewBindings.findChildViewById(view, R.id.home_exchange_rates_title) as StyleableTextView?
                            if (title != null) {
                                missingId = R.id.home_exchange_rates_view_more_button
                                val viewMoreButton = ViewBindings.findChildViewById(view, R.id.home_exchange_rates_view_more_button) as StyleableMaterialButton?
                                if (viewMoreButton != null) {
                                    missingId = R.id.preference_dropdown
                                    val preferenceDropdown = ViewBindings.findChildViewById(view, R.id.preference_dropdown) as OutlineRoundedDropDownSpinner?
                                    if (preferenceDropdown != null) {
                                        missingId = R.id.separator
                                        // Kept as a plain View because no specific widget type is
                                        // needed for the separator.
                                        val separator: View? = ViewBindings.findChildViewById(view, R.id.separator)
                                        if (separator != null) {
                                            // Only reached when all nine children exist; the
                                            // binding's root is what the fragment returns and
                                            // shows.
                                            contentView = ExchangeRateListBinding(layout, dateField, disclaimer, layout, contextMenuButton, loadingErrorView, recyclerView, title, viewMoreButton, preferenceDropdown, separator)
                                            return contentView.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the message says which view is absent,
        // e.g. a name ending in id/separator when only the separator is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the load at the end of this method so its Loading state and result
        // both reach onExchangeRatesResult; tied to viewLifecycleOwner, so updates stop once the
        // view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner) { onExchangeRatesResult(it) }
        (contentView.viewMoreButton as StyleableMaterialButton).setSafeOnClickListener {
            // Opens the full rate screen with initialState "expanded", unlike the "collapsed"
            // adapter mode used for the short list here.
            DimensionUtils.navigate(this, R.id.exchangeRateFragment, bundleOf(Pair("initialState", "expanded")))
        }
        (contentView.contextMenuButton as StyleableImageButton).setSafeOnClickListener {
            // Two menu entries, each with a key, an icon file and a localized label from
            // languageApi.
            val options = listOf(
                OptionItem("exchange rate", "ic_kursna_lista.png", languageApi.getText("ExchangeRate.ContextMenu", "exchangeRate"), null),
                OptionItem("calculator", "ic_kalkulator.png", languageApi.getText("ExchangeRate.ContextMenu", "calculator"), null)

            )
            // Clicks on the sheet's items are handled by OptionsSheetListener, which receives both
            // the sheet and this fragment.
            OptionsBottomSheetDialog.newInstance(options).also { sheet ->
                sheet.itemClickListener = OptionsSheetListener(sheet,this)
            }.show(childFragmentManager, "")
        }
        (contentView.dateField as OutlineRoundedStyleableEditText).apply {
            // Input type TYPE_NULL plus a non-focusable edit text keeps the keyboard closed, so the
            // date can only change through the picker.
            setInputType(InputType.TYPE_NULL)
            editText.isFocusable = false
            // Shows selectedDate as day/month/year; the picker's confirm handler writes the same
            // format after a new pick.
            text = BundleUtils.formatDate(selectedDate, "dd/MM/yyyy")
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            // Tapping the field and tapping the calendar icon both open the same picker.
            editText.setSafeOnClickListener {
                handleDateClick(this@ExchangeRateListFragment)
            }
            setEndIconClickHandler {
                handleDateClick(this@ExchangeRateListFragment)
            }
        }
        (contentView.preferenceDropdown as OutlineRoundedDropDownSpinner).apply {
            // Zero height and margins for the error text keep the dropdown from reserving space
            // for an error line.
            setErrorTextHeight(0)
            setErrorTextMargin(0, 0, 0, 0)

            setHint(languageApi.getText("SoldaZo","pref"))
            // Picks the first band so that the first load and the shown label match; both come
            // from prefs.first().
            selectedPref = prefs.first().code
            setText(prefs.first().displayInfo, false)


            // The sheet receives all bands and the current code so it can mark the selection; the
            // listener gets this fragment and this spinner.
            setOnBottomSheetDropDownCallback {
                OutlineDropDownBottomSheetDialog.newInstance(prefs,selectedPref).also { sheet ->
                    sheet.setOutlineDropDownSpinnerSelectedListener(ExchangeRateSpinnerListener(this@ExchangeRateListFragment,this@apply))
                }.show(childFragmentManager, "")
            }
        }
        // Runs last, after selectedPref is set, so the first fetch uses the default band and the
        // current date.
        loadExchangeRates(selectedPref)
    }

    // Shows a date picker limited to the range from January 1st ten years ago up to today
    private fun handleDateClick(fragment: ExchangeRateListFragment) {
        // Today as UTC midnight in milliseconds, the form the picker works with.
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = today
        // Calendar.getInstance uses the default time zone, so these field changes happen in local
        // time; with today in year Y the result is January 1 of year Y minus 10.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 10)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val start = calendar.timeInMillis
        // Reset because the start computation changed the calendar; end is today again.
        calendar.timeInMillis = today
        val end = calendar.timeInMillis
        // The validator disables days after end, so future days cannot be picked even where the
        // calendar shows them.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setStart(start)
            .setEnd(end)
            .setValidator(DateValidatorPointBackward.before(end))
        // The picker opens with today selected, whatever selectedDate currently holds.
        calendar.timeInMillis = today
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(calendar.timeInMillis)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()
        // Runs only when the user confirms; cancelling leaves selectedDate and the list unchanged.
        picker.addOnPositiveButtonClickListener(MaterialPickerOnPositiveButtonClickListener<Long> { selection ->
            // The picked day is kept, shown and the rates of that day reloaded for the selected band
            selectedDate = utcDayAsLocalDate(selection)
            (contentView.dateField as OutlineRoundedStyleableEditText).text = BundleUtils.formatDate(selectedDate, "dd/MM/yyyy")
            loadExchangeRates(selectedPref)
        })
        // Shown through the child fragment manager of the fragment passed in; both callers pass
        // this fragment.
        picker.show(fragment.childFragmentManager, "")
    }

    /** Up to three rates of the day with "view more" when there are more; none shows the empty state. */
    private fun onExchangeRatesResult(result: OperationResult<List<Exchange>>) {
        // Loading changes only the loading/error view, while Success and Error also set the
        // visibility of the list and the button.
        when (result) {
            is OperationResult.Success -> {
                val exchangeRates = result.value
                // A null value is treated the same as an empty list.
                if (exchangeRates.isNullOrEmpty()) {
                    contentView.recyclerView.hide()
                    contentView.viewMoreButton.hide()
                    contentView.lnceView.setState(LnceView.State.NO_CONTENT)
                } else {
                    // View more appears only when there are rates beyond the shown ones: 5 rates
                    // show the first 3 with the button, exactly 3 show all 3 without it.
                    if (exchangeRates.size > 3) contentView.viewMoreButton.show() else contentView.viewMoreButton.hide()
                    contentView.recyclerView.apply {
                        // A new layout manager and adapter are built on every success, replacing
                        // the previous list.
                        layoutManager = LinearLayoutManager(context)
                        // The adapter gets only the first three rates, the "collapsed" mode, and
                        // whether the app config is in dark mode.
                        adapter = ExchangeRateAdapter(exchangeRates.take(3), "collapsed", context,
                            resourcesProvider.getConfig().darkMode == DarkMode.DARK)
                        // Nested scrolling is off so the short list does not scroll on its own
                        // inside its parent.
                        isNestedScrollingEnabled = false
                        show()
                    }
                    exchangeList = exchangeRates
                    contentView.lnceView.setState(LnceView.State.SHOW_CONTENT)
                }
            }
            is OperationResult.Error -> {
                contentView.recyclerView.hide()
                contentView.viewMoreButton.hide()
                // The error state shows the message carried by the failed result.
                contentView.lnceView.setState(LnceView.State.CONTENT_ERROR, result.error.message)
            }
            is OperationResult.Loading -> contentView.lnceView.setState(LnceView.State.LOADING)
        }
    }

    /**
     * Public so the fetch can be repeated from outside this class; the band is a parameter, but
     * the day always comes from selectedDate, so callers set that first.
     */
    fun loadExchangeRates(pref: String) {
        // Posts the loading state first so the view shows progress before the fetch result
        // arrives.
        viewModel.postLoading()
        viewModel.fetchExchangeList(selectedDate,pref)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
