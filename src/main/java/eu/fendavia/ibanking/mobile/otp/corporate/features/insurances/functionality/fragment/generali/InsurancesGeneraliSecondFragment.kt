/*
 * Drives the second step of a travel insurance form. The user picks one of two packages, counts of
 * parents and children, a trip length of 1 to 183 days and a start date, then asks for a premium.
 * The spinner and package listeners call updateVisibleFields, which shows one name field per extra
 * person and rebuilds validatedFields. submitForm reads that list and the widgets into fragment
 * fields and sends a request through the activity-scoped view model. Its result opens a
 * calculation sheet, and a later EmailEvent from EventBus passes every collected value to the
 * third step.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import app.core2.OperationResult
import databinding.InsurancesGeneraliSecondBinding
import app.dialog.AlertBottomSheet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.email.events.EmailEvent
import utils.formatDate
import app.insurances.InsurancesGeneraliSecondBackCallback
import dialogs.DialogHelper
import navigation.navigateTo
import dates.DateUtils
import utils.DimensionUtils
import ui.validation.ValidatableTextInput
import app.validation.NotEmptyValidator

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.fragment.generali.dialog.CalculationBottomSheet
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.functionality.vm.GetDeltaGeneraliTravelPremiumSOGViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.request.GetDeltaGeneraliTravelPremiumSOG
import eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response.DeltaGeneraliTravelPremiumSOG
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.visible
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.utcDayAsLocalDate

class InsurancesGeneraliSecondFragment : BaseFragment<Any>() {

    /**
     * The companion functions take the fragment as a parameter and read and write its private
     * fields and binding directly, so they only work on a fragment whose view has been created.
     */
    companion object {

        /**
         * Lower bound of the children spinner, so "0" is the first option at index 0.
         */
        const val INITIAL_INDEX = 0

        fun submitForm(binding: InsurancesGeneraliSecondBinding, fragment: InsurancesGeneraliSecondFragment) {
            with(binding) {

                // onEach runs validate() on every field before counting, so all invalid fields
                // show their errors at once rather than stopping at the first.
                val errorsCount = fragment.validatedFields.onEach { it.validate() }.count { !it.isValid() }

                if (errorsCount != 0) {

                    // Bring the first invalid field into view once the layout has settled
                    fragment.validatedFields.firstOrNull { !it.isValid() }?.let { firstInvalidField ->
                        fragment.ui.scrollView.postDelayed({
                            // The 300 ms delay lets the error messages be laid out first, so the
                            // field's scrollToBottom offset reflects the final layout.
                            fragment.ui.scrollView.smoothScrollTo(0, firstInvalidField.scrollToBottom)
                            firstInvalidField.requestTextFocus()
                        }, 300L)
                    }
                    // Nothing is stored or sent while any visible field is invalid.
                    return
                }

                // Package 2 with one parent and no children is a single person, so the request is
                // blocked and an alert is shown instead.
                if (packageOption2.isChecked && spinnerParents.selectedItem.toString() == "1" && spinnerChildren.selectedItem.toString() == "0") {

                    val title = fragment.languageApi.getTranslation("Insurances", "incompleteDataTitle")
                    val message = fragment.languageApi.getTranslation("Insurances", "incompleteDataText")

                    AlertBottomSheet().also { alertBottomSheet ->

                        val arguments = bundleOf("title" to title, "message" to message)
                        arguments.putBoolean("cancelable", true)
                        alertBottomSheet.arguments = arguments
                        alertBottomSheet.setThirdButton(fragment.languageApi.getTranslation("General", "ok")) {
                            alertBottomSheet.dismissAllowingStateLoss()
                        }
                        alertBottomSheet.imageUrl = "img_odbijen.png"
                        alertBottomSheet.show(fragment.childFragmentManager, "")
                    }
                } else {

                    // The progress bar is hidden again by the liveData observer in onViewCreated
                    // when a result arrives.
                    fragment.ui.progressBar.show()
                    // Cleared so that repeated submits do not add the same names twice.
                    fragment.insuredPersons.clear()
                    fragment.insuranceDateText = insuranceDate.text
                    // The switch alone picks between the two purpose codes sent in the request.
                    fragment.travelPurpose = if (additionalSwitch.isChecked) "2" else "7"
                    fragment.insuranceTime = spinnerInsuranceTime.selectedItem.toString()

                    if (packageOption1.isChecked) {
                        // Package 1 always goes out as one parent and an empty children count,
                        // whatever the hidden spinners still hold.
                        fragment.travelType = "1"
                        fragment.numberOfParents = "1"
                        fragment.numberOfChildren = ""
                    } else {
                        fragment.travelType = "10"
                        fragment.numberOfParents = spinnerParents.selectedItem.toString()
                        fragment.numberOfChildren = spinnerChildren.selectedItem.toString()

                        // Names are collected in field order, and only from fields that
                        // updateVisibleFields made visible. For example, 2 parents and 1 child
                        // leaves fields 1 and 2 visible, so two names are added.
                        if (insuredPerson1.isVisible) fragment.insuredPersons.add(insuredPerson1.text)
                        if (insuredPerson2.isVisible) fragment.insuredPersons.add(insuredPerson2.text)
                        if (insuredPerson3.isVisible) fragment.insuredPersons.add(insuredPerson3.text)
                        if (insuredPerson4.isVisible) fragment.insuredPersons.add(insuredPerson4.text)
                        if (insuredPerson5.isVisible) fragment.insuredPersons.add(insuredPerson5.text)
                        if (insuredPerson6.isVisible) fragment.insuredPersons.add(insuredPerson6.text)
                    }

                    // The insured names are not part of this request. They only travel to the next
                    // step through onEvent.
                    val request = GetDeltaGeneraliTravelPremiumSOG(
                        insuranceDate.text,
                        fragment.insuranceTime,
                        fragment.travelPurpose,
                        fragment.travelType,
                        fragment.numberOfChildren,
                        fragment.numberOfParents,
                    )
                    // The answer is delivered asynchronously to the liveData observer set up in
                    // onViewCreated.
                    fragment.viewModel.loadDeltaGeneraliTravelPremiumSOG(request)
                }
            }
        }

        /**
         * Opens a date picker that only allows today or later, then writes the chosen start date
         * and the derived end-date note.
         */
        private fun showDatePicker(fragment: InsurancesGeneraliSecondFragment) {

            // Used only as the picker's initial selection. Which days can be chosen is set by the
            // forward validator below.
            val today = DateUtils.today()

            val constraintBuilder = CalendarConstraints.Builder()
                .setValidator(
                    CompositeDateValidator.allOf(
                        listOf(
                            DateValidatorPointForward.from(
                                MaterialDatePicker.todayInUtcMilliseconds()
                            )
                        )
                    )
                )
            // The builder is preset to today and limited by the constraints built above.
            val datePickerBuilder = MaterialDatePicker.Builder.datePicker()

            datePickerBuilder.setSelection(
                today.time
            )
            datePickerBuilder.setCalendarConstraints(constraintBuilder.build())
            val materialDatePicker = datePickerBuilder.build()
            // The left-out DateSelectionDispatcher's case 4, written here: the start date is set
            // and the end note is computed from it and the chosen length (start day included).
            materialDatePicker.addOnPositiveButtonClickListener { selection ->
                val time = utcDayAsLocalDate(selection)
                // The same pattern is parsed back by InsuranceTimeSpinnerListener, so both must
                // stay "dd.MM.yyyy".
                fragment.ui.insuranceDate.text = time.formatDate("dd.MM.yyyy")
                val calendar = Calendar.getInstance()
                calendar.time = time
                // The start day counts as the first day of cover, so a length of 7 starting on day
                // 10 ends on day 16.
                calendar.add(Calendar.DAY_OF_MONTH, fragment.ui.spinnerInsuranceTime.selectedItem.toString().toInt() - 1)
                val noteLabel = fragment.languageApi.getText("Insurances", "insuranceTimeNote")
                // Calendar.MONTH is zero-based, hence the +1. Day and month are written without
                // zero padding.
                fragment.ui.timeNote.text = "$noteLabel${calendar.get(Calendar.DAY_OF_MONTH)}.${calendar.get(Calendar.MONTH) + 1}.${calendar.get(Calendar.YEAR)}."
            }
            materialDatePicker.show(fragment.childFragmentManager, "")
        }
    }

    /**
     * Keeps the first inflated view, so returning to this fragment reuses it with the user's
     * entries instead of inflating again.
     */
    private var rootView: ConstraintLayout? = null
    /**
     * Assigned once, together with rootView, and reused whenever the view is recreated.
     */
    private lateinit var ui: InsurancesGeneraliSecondBinding
    /**
     * Set only when a premium request succeeds, and forwarded to the next step in onEvent.
     */
    private var deltaGeneraliTravelPremium: DeltaGeneraliTravelPremiumSOG? = null
    /**
     * The fields from here through insuranceTime stay null until submitForm fills them.
     */
    private var travelPurpose: String? = null
    private var travelType: String? = null
    private var numberOfParents: String? = null
    private var numberOfChildren: String? = null
    private var insuranceDateText: String? = null
    private var insuranceTime: String? = null
    /**
     * The fields from here through accountNumber are read from the fragment arguments in
     * onViewCreated and only passed on to the next step.
     */
    private var availableBalance: Double? = null
    private var accountId: Int? = null
    private var accountNumber: String? = null
    private val parentsOptions = ArrayList<String>()
    private val childrenOptions = ArrayList<String>()
    private val insuranceTimeOptions = ArrayList<String>()
    /**
     * Filled by submitForm from the visible name fields.
     */
    private val insuredPersons = ArrayList<String>()
    /**
     * Scoped to the activity, so the same instance and its liveData are shared with other
     * fragments of that activity.
     */
    private val viewModel: GetDeltaGeneraliTravelPremiumSOGViewModel by sharedViewModel()
    /**
     * Holds exactly the visible name fields. Callers clear it before updateVisibleFields, because
     * setFieldVisibility appends without checking for duplicates.
     */
    private val validatedFields = mutableListOf<ValidatableTextInput>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // On a return visit, the cached view is detached from its old parent, since a view can
        // have only one parent, and then handed back.
        rootView?.let { view ->

            val parent = view.parent

            if (parent is ViewGroup) parent.removeView(view)

            return view
        }

        ui = InsurancesGeneraliSecondBinding.inflate(inflater, container, false)
        rootView = ui.root

        return rootView as ConstraintLayout
    }

    /**
     * Runs on every EmailEvent while the fragment is registered, between onViewCreated and
     * onDestroy.
     */
    @Subscribe
    fun onEvent(event: EmailEvent) {
        // Popping up to and including the third fragment leaves only one copy of it on the back
        // stack.
        navigateTo(
            destination = R.id.insurancesGeneraliThirdFragment,
            args = bundleOf(
                "availableBalance" to availableBalance,
                "accountId" to accountId,
                "accountNumber" to accountNumber,
                "deltaGeneraliTravelPremiumSOG" to deltaGeneraliTravelPremium,
                "travelPurpose" to travelPurpose,
                "travelType" to travelType,
                "numberOfParents" to numberOfParents,
                "numberOfChildren" to numberOfChildren,
                "insuredPersons" to insuredPersons,
                "insuranceDateText" to insuranceDateText,
                "insuranceTime" to insuranceTime
            ),
            popUpTo = R.id.insurancesGeneraliThirdFragment,
            inclusive = true
        )
    }

    /**
     * Each resume adds a back callback tied to the current view lifecycle, so it is removed when
     * that view is destroyed.
     */
    override fun onResume() {
        super.onResume()
        activity?.onBackPressedDispatcher?.let { backEvent ->
            backEvent.addCallback(
                viewLifecycleOwner,
                InsurancesGeneraliSecondBackCallback(this)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(ui) {
        super.onViewCreated(view, savedInstanceState)
        // The left-out FragmentCallbackAdapter's case 11, written here: the computed premium is
        // kept and shown in the calculation sheet.
        viewModel.liveData.observe(viewLifecycleOwner) { res ->
            progressBar.gone()
            // Every result first hides the progress bar shown by submitForm.
            when (res) {
                is OperationResult.Success -> {
                    deltaGeneraliTravelPremium = res.value
                    val dialog = CalculationBottomSheet()
                    // Only the premium is passed to the sheet. The full response stays in
                    // deltaGeneraliTravelPremium for the next step.
                    dialog.arguments = Bundle().apply { putString("premium", deltaGeneraliTravelPremium?.premium) }
                    dialog.show(childFragmentManager, "")
                }
                is OperationResult.Error -> res.error.message?.let { message ->
                    DialogHelper.showErrorSheet(this@InsurancesGeneraliSecondFragment, translate("General", "error"), message, translate("General", "ok"))
                }
                is OperationResult.Loading -> showLoading()
            }
        }

         // A missing argument, or one of another type, leaves the value null through the safe call
         // and nullable cast.
         availableBalance = arguments?.get("availableBalance") as Double?

         accountId = arguments?.get("accountId") as Int?

         accountNumber = arguments?.get("accountNumber") as String?

        if (!EventBus.getDefault().isRegistered(this@InsurancesGeneraliSecondFragment)) {
            // The guard matters because a cached view makes onViewCreated run again while the
            // fragment is still registered, and EventBus rejects a second registration.
            // Unregistering happens in onDestroy.
            EventBus.getDefault().register(this@InsurancesGeneraliSecondFragment)
        }

        titleGenerali.text = languageApi.getTranslation("Insurances", "titleGenerali")
        packageOption1.text = languageApi.getTranslation("Insurances", "package1")
        packageOption2.text = languageApi.getTranslation("Insurances", "package2")
        additionalSwitch.text = languageApi.getTranslation("Insurances", "skiing")

        btnBack.setOnClickListener {
            DimensionUtils.navigate(this@InsurancesGeneraliSecondFragment, R.id.insurancesListFragment, null, null, R.id.insurancesListFragment, true)
        }

        // Marks this screen as step 2 of the tracker.
        stepTracker.setCurrentStep(2)

        // Package 1 starts checked, and the count spinners stay as the layout defines them until a
        // package is clicked.
        packageOption1.isChecked = true

        // The left-out dispatchers' cases 7 and 10, written here: the package's note, and the
        // person counts with their name fields only for package 2.
        packageOption1.setOnClickListener {
            packageNote.text = languageApi.translate("Insurances", "packageNote1")
            spinnerParents.gone()
            spinnerChildren.gone()
            validatedFields.clear()
            // Zero persons falls into the else branch of updateVisibleFields, which hides and
            // clears all six name fields.
            updateVisibleFields(0)
        }

        packageOption2.setOnClickListener {
            packageNote.text = languageApi.getString("Insurances", "packageNote2")
            spinnerParents.visible()
            spinnerChildren.visible()
            validatedFields.clear()
            // The first parent is excluded from the count: 2 parents and 3 children gives 4
            // visible name fields. The maximum, 2 + 5 - 1, is 6.
            updateVisibleFields(spinnerParents.selectedItem.toString().toInt() - 1 + spinnerChildren.selectedItem.toString().toInt())
        }

        parentsOptions.clear()
        // Parent options are "1" and "2". Every count calculation parses these back with toInt().
        for (i in 1..2) parentsOptions.add(i.toString())

        spinnerParents.setHint(languageApi.getTranslation("Insurances", "parentsNumber"))
        spinnerParents.setAdapter(
            ArrayAdapter(
                requireContext(),
                    R.layout.dropdown_item_layout,
                R.id.text,
                parentsOptions
            )
        )
        // The listeners receive both the binding and the fragment, so they can reach the other
        // spinners and the fragment's private state.
        spinnerParents.setOnItemSelectedListener(ParentsSpinnerListener(this, this@InsurancesGeneraliSecondFragment))

        childrenOptions.clear()
        // Children options run from "0" to "5".
        for (i in INITIAL_INDEX..5) childrenOptions.add(i.toString())

        spinnerChildren.setHint(languageApi.getTranslation("Insurances", "childrenNumber"))
        spinnerChildren.setAdapter(
            ArrayAdapter(
                requireContext(),
                    R.layout.dropdown_item_layout,
                R.id.text,
                childrenOptions
            )
        )
        spinnerChildren.setOnItemSelectedListener(ChildrenSpinnerListener(this, this@InsurancesGeneraliSecondFragment))

        insuranceTimeOptions.clear()
        // Trip lengths run from 1 to 183 days, stored as strings and parsed back for the end-date
        // calculation.
        for (i in 1..183) insuranceTimeOptions.add(i.toString())

        spinnerInsuranceTime.setHint(languageApi.getTranslation("Insurances", "insuranceTime"))
        spinnerInsuranceTime.setAdapter(
            ArrayAdapter(
                requireContext(),
                    R.layout.dropdown_item_layout,
                R.id.text,
                insuranceTimeOptions
            )
        )
        spinnerInsuranceTime.setOnItemSelectedListener(InsuranceTimeSpinnerListener(this, this@InsurancesGeneraliSecondFragment))

        insuranceDate.apply {
            // No input type and no focus keep the keyboard from opening, so the date can only come
            // from the picker.
            inputType = InputType.TYPE_NULL
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            // Starts at today in the same pattern that the picker and the time listener use.
            text = Calendar.getInstance().time.formatDate("dd.MM.yyyy")
            setEndIconClickHandler {
                // Both the icon and the text field open the picker, but only while the field is
                // enabled.
                if (isEnabled) {
                    showDatePicker(this@InsurancesGeneraliSecondFragment)
                }
            }
            editText.setSafeOnClickListener {
                if (isEnabled) {
                    showDatePicker(this@InsurancesGeneraliSecondFragment)
                }
            }
        }

        // This binding is passed along with the fragment, because submitForm lives in the
        // companion.
        btnCalculate.setOnClickListener { submitForm(this, this@InsurancesGeneraliSecondFragment) }
    }

    /**
     * Rebuilds the name fields when the parent count changes. Every change clears the previous
     * fields and any text typed into them.
     */
    class ParentsSpinnerListener(val binding: InsurancesGeneraliSecondBinding, val fragment: InsurancesGeneraliSecondFragment): AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            // Copies the chosen item into the field's visible text.
            binding.spinnerParents.setText(binding.spinnerParents.selectedItem.toString())

            // Cleared before the rebuild so that validatedFields ends up holding only the newly
            // visible fields.
            fragment.validatedFields.clear()

            // Same count as for package 2: parents minus one, plus children.
            fragment.updateVisibleFields(binding.spinnerParents.selectedItem.toString().toInt() - 1 + binding.spinnerChildren.selectedItem.toString().toInt())
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Mirrors ParentsSpinnerListener, but is triggered by the children count.
     */
    class ChildrenSpinnerListener(val binding: InsurancesGeneraliSecondBinding, val fragment: InsurancesGeneraliSecondFragment): AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            binding.spinnerChildren.setText(binding.spinnerChildren.selectedItem.toString())

            fragment.validatedFields.clear()

            fragment.updateVisibleFields(binding.spinnerParents.selectedItem.toString().toInt() - 1 + binding.spinnerChildren.selectedItem.toString().toInt())
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Recomputes the end-date note from the current start date whenever the trip length changes.
     */
    class InsuranceTimeSpinnerListener(val binding: InsurancesGeneraliSecondBinding, val fragment: InsurancesGeneraliSecondFragment): AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            binding.spinnerInsuranceTime.setText(binding.spinnerInsuranceTime.selectedItem.toString())

            val sdf = SimpleDateFormat("dd.MM.yyyy")
            // The date text is only ever written by this fragment in "dd.MM.yyyy", which is what
            // the !! below relies on.
            val date = sdf.parse(fragment.ui.insuranceDate.text)
            val calendar = Calendar.getInstance().apply {
                time = date!!
            }
            // Same inclusive rule as the date picker: a length of 1 ends on the start day itself.
            calendar.add(Calendar.DAY_OF_MONTH, fragment.ui.spinnerInsuranceTime.selectedItem.toString().toInt() - 1)
            val insuranceTimeNote = fragment.languageApi.getTranslation("Insurances", "insuranceTimeNote")
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH is zero-based, so January becomes 1.
            val month = calendar.get(Calendar.MONTH) + 1
            val year = calendar.get(Calendar.YEAR)
            // Same shape as the note written by showDatePicker: the translated label followed by
            // an unpadded day, month and year, each ending in a dot.
            val expiryDateText = "$insuranceTimeNote$day.$month.$year."
            fragment.ui.timeNote.text = expiryDateText
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Every call wipes the field's text and error, even for a field that stays visible. Showing a
     * field attaches a not-empty validator and adds it to validatedFields, and hiding it does the
     * reverse.
     */
    fun setFieldVisibility(isVisible: Boolean, field: OutlineRoundedStyleableEditText): Unit = field.run {

        clearText()
        clearError()

        if (isVisible) {

            visibility = View.VISIBLE
            setValidators(listOf(NotEmptyValidator(text)))
            // add() does not check for duplicates, which is why callers clear validatedFields
            // first.
            validatedFields.add(this)
        } else {

            visibility = View.GONE
            removeValidators()
            validatedFields.remove(this)
        }
    }

    /**
     * Unregistering here, not in onDestroyView, matches the registration that survives view
     * recreation in onViewCreated.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun updateVisibleFields(totalPersons: Int) {
        // totalPersons fields are shown in order and the rest are hidden. Any value outside 1 to
        // 6, including 0 from package 1, hides all six.
        when (totalPersons) {
            1 -> {
                setFieldVisibility(true, ui.insuredPerson1)
                setFieldVisibility(false, ui.insuredPerson2)
                setFieldVisibility(false, ui.insuredPerson3)
                setFieldVisibility(false, ui.insuredPerson4)
                setFieldVisibility(false, ui.insuredPerson5)
                setFieldVisibility(false, ui.insuredPerson6)
            }

            2 -> {
                setFieldVisibility(true, ui.insuredPerson1)
                setFieldVisibility(true, ui.insuredPerson2)
                setFieldVisibility(false, ui.insuredPerson3)
                setFieldVisibility(false, ui.insuredPerson4)
                setFieldVisibility(false, ui.insuredPerson5)
                setFieldVisibility(false, ui.insuredPerson6)
            }

            3 -> {
                setFieldVisibility(true, ui.insuredPerson1)
                setFieldVisibility(true, ui.insuredPerson2)
                setFieldVisibility(true, ui.insuredPerson3)
                setFieldVisibility(false, ui.insuredPerson4)
                setFieldVisibility(false, ui.insuredPerson5)
                setFieldVisibility(false, ui.insuredPerson6)
            }

            4 -> {
                setFieldVisibility(true, ui.insuredPerson1)
                setFieldVisibility(true, ui.insuredPerson2)
                setFieldVisibility(true, ui.insuredPerson3)
                setFieldVisibility(true, ui.insuredPerson4)
                setFieldVisibility(false, ui.insuredPerson5)
                setFieldVisibility(false, ui.insuredPerson6)
            }

            5 -> {
                setFieldVisibility(true, ui.insuredPerson1)
                setFieldVisibility(true, ui.insuredPerson2)
                setFieldVisibility(true, ui.insuredPerson3)
                setFieldVisibility(true, ui.insuredPerson4)
                setFieldVisibility(true, ui.insuredPerson5)
                setFieldVisibility(false, ui.insuredPerson6)
            }

            6 -> {
                setFieldVisibility(true, ui.insuredPerson1)
                setFieldVisibility(true, ui.insuredPerson2)
                setFieldVisibility(true, ui.insuredPerson3)
                setFieldVisibility(true, ui.insuredPerson4)
                setFieldVisibility(true, ui.insuredPerson5)
                setFieldVisibility(true, ui.insuredPerson6)
            }

            else -> {
                // Reached for package 1 and for package 2 with one parent and no children. That
                // leaves validatedFields empty, so submitForm has nothing to validate.
                setFieldVisibility(false, ui.insuredPerson1)
                setFieldVisibility(false, ui.insuredPerson2)
                setFieldVisibility(false, ui.insuredPerson3)
                setFieldVisibility(false, ui.insuredPerson4)
                setFieldVisibility(false, ui.insuredPerson5)
                setFieldVisibility(false, ui.insuredPerson6)
            }
        }
    }
}
