/*
 * Runs the form that creates a new saving goal or edits an existing one: name, target amount,
 * currency, target date and a category or custom image, plus a live "per month" figure. The
 * "create" and "savingGoal" arguments choose the mode. Activity-scoped view models carry
 * categories, goal list, insert and update results to observer objects that get this fragment and
 * read or change its public fields. Apply validates the inputs, packs everything into
 * SavingsConfirmArgs and navigates to confirmation. ui must be bound in onCreateView before
 * onViewCreated or any method that touches views runs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

import solteTec.adapter.AddPictureAdapter
import solteTec.adapter.SavingGoalCategoryAdapter
import amountinput.AmountInputFilter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.seldedex.holos.data.local.dao.SystemParamsDao
import app.db.config.DbCurrencyCodebook
import app.core2.AmountFormatter
import app.core2.LanguagePreferences
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentManageSavingGoalBinding
import dates.DateUtils
import app.pfm.navigation2.ActionManageSavingGoalToConfirm
import app.network.NetworkError
import formatting.toFormattedString
import app.pfm.navigation2.ManageSavingGoalTextWatcher
import app.pfm.navigation2.SavingGoalBackCallback
import app.validation.AmountNotZeroValidator
import app.validation.NotEmptyValidator
import goals.SavingGoalListViewModel

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.PfmSolteTecViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.InsertSavingGoalViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.SavingGoalCategoriesViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.vm.UpdateSavingGoalViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SavingGoalCategories
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmCurrency
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalProduct
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.SystemParams
import eu.fendavia.ibanking.mobile.otp.corporate.ui.base.BaseFragment
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hideView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.showView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.launch

import org.joda.time.Months
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

/**
 * ui and rootLayout are set on the first onCreateView and kept for the whole fragment instance, so
 * later view creations reuse the same binding and views.
 */
class ManageSavingGoalFragment : BaseFragment<Any>() {
    lateinit var ui: FragmentManageSavingGoalBinding
    lateinit var categoriesAdapter: SavingGoalCategoryAdapter
    lateinit var browseCategoryAdapter: AddPictureAdapter
    /**
     * Base64 text of a custom goal image; apply sends it when isEditable is true and sets it to an
     * empty string when a category is used instead.
     */
    var imageBase64: String? = null
    /**
     * Assigned in onViewCreated before setCurrency or setEndText first read it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedCurrency: String
    var pageIndex = 0
    var products: List<SavingGoalProduct>? = null
    var selectedCategoryName: String? = null
    var selectedCategory: SavingGoalCategory? = null
    /**
     * Chooses the image source at apply: false takes the selected category, true takes
     * imageBase64.
     */
    var isEditable = false
    /**
     * Null when the fragment has no arguments; checks use == false or != false, so null behaves
     * like create mode.
     */
    var isCreateMode: Boolean? = null
    var savingGoal: SavingGoal? = null
    var rootLayout: StyleableConstraintLayout? = null
    val categoriesViewModel: SavingGoalCategoriesViewModel by sharedViewModel()
    val savingGoalListViewModel: SavingGoalListViewModel by sharedViewModel()
    val insertViewModel: InsertSavingGoalViewModel by sharedViewModel()
    val updateViewModel: UpdateSavingGoalViewModel by sharedViewModel()
    val sharedViewModel: PfmSolteTecViewModel by sharedViewModel()
    val idGenerator: LanguagePreferences by inject()
    val systemParams: SystemParams by inject()
    /**
     * Despite its name it also holds the name field; apply validates every entry in it.
     */
    val amountInputs = ArrayList<OutlineRoundedStyleableEditText>()
    /**
     * Currency codebook rows, empty until the coroutine in onViewCreated finishes loading them.
     */
    var currencies: List<DbCurrencyCodebook> = emptyList()
    val currencyCodebookRepository: SystemParamsDao by inject()
    /**
     * Both launchers are registered as the fragment is constructed, since
     * registerForActivityResult must be called before the fragment is started.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ManageSavingGoalObserver(this, 2))
    var intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ManageSavingGoalImageObserver(this))

    fun showDatePicker() {
        val date = DateUtils.currentDate()
        val constraintsBuilder = CalendarConstraints.Builder()
        // Only today and later dates can be picked
        constraintsBuilder.setValidator(CompositeDateValidator.allOf(listOf(DateValidatorPointForward.now())))
        // The picker opens on the current date, given as epoch milliseconds.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(date.time)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()
        picker.addOnPositiveButtonClickListener { selection ->
            // The picker reports the selected day as UTC midnight, so it is formatted in UTC
            val utcFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            ui.manageDate.setText(utcFormat.format(Date(selection)))
            // A new date changes the number of months, so the monthly figure is recomputed right
            // away.
            updateMonthlyAmount()
        }
        picker.show(childFragmentManager, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // After the first inflation the cached root is returned, so ui still points at the same
        // views and their entered text.
        rootLayout?.let { root ->
            // The view is reused, so it has to be detached from its previous parent first
            (root.parent as? ViewGroup)?.removeView(root)
            return root
        }
        return FragmentManageSavingGoalBinding
            .inflate(inflater, parent, false)
            .also {
                ui = it
                rootLayout = it.root
            }
            .root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when the fragment itself is destroyed, so a later instance does not restore
        // values meant for this one.
        sharedViewModel.confirmArgs = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getBoolean yields false when "create" is missing, so arguments without that key
        // put the form in edit mode.
        isCreateMode = arguments?.getBoolean("create")
        if (isCreateMode == false) {
            savingGoal = arguments?.get("savingGoal") as? SavingGoal
        }
        // Registered with viewLifecycleOwner, so the back callback is removed with the view and
        // not added twice on view recreation.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, SavingGoalBackCallback(this))
        // Each observer is tied to the view lifecycle and stops getting results once the view is
        // destroyed.
        categoriesViewModel.liveData.observe(viewLifecycleOwner, ManageSavingGoalObserver(this, 0))
        savingGoalListViewModel.liveData.observe(viewLifecycleOwner, ManageSavingGoalImageObserver(this))
        insertViewModel.liveData.observe(viewLifecycleOwner, ManageSavingGoalCreateObserver(this))
        updateViewModel.liveData.observe(viewLifecycleOwner, ManageSavingGoalObserver(this, 1))
        amountInputs.apply {
            add(ui.manageName)
            add(ui.manageAmount)
        }
        ui.back.setOnClickListener { findNavController().popBackStack() }
        // This local list shadows the currencies field, which is why the field is reached through
        // this@ManageSavingGoalFragment below.
        val currencies = systemParams.getParameterValue("SolteTecAvailableCurrencies")?.split(",")
        val converterList = mutableListOf<PfmCurrency>()
        currencies?.forEach {
            converterList.add(PfmCurrency(name = it))
        }
        val goal = savingGoal
        // Create mode expects SolteTecAvailableCurrencies to hold at least one comma-separated
        // code; the first one is the default. Edit mode uses the goal's currency, or a blank one
        // if it has none.
        selectedCurrency = if (goal != null) goal.goalCurrencyCode ?: "" else converterList[0].name
        setCurrency(selectedCurrency)
        ui.manageCurrency.apply {
            setText(selectedCurrency)
            setErrorTextHeight(0)
            setErrorTextMargin(0, 0, 0, 0)
            setHint(getLanguageApi().getString("SolteTec", "currency"))
            // The dropdown offers only the currencies parsed from the system parameter.
            setOnBottomSheetDropDownCallback(CurrencyPickerAction(this@ManageSavingGoalFragment, converterList))
        }
        ui.manageName.apply {
            validators = listOf(NotEmptyValidator(text))
        }
        ui.manageAmount.apply {
            setSecondaryHint("0,00", false)
            setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
            validators = listOf(
                NotEmptyValidator(text),
                AmountNotZeroValidator(amountValue)
            )
            // AmountInputFilter screens typed characters; the text watcher then reacts to each
            // change of the amount.
            filters = arrayOf<InputFilter>(AmountInputFilter())

            editText.addTextChangedListener(ManageSavingGoalTextWatcher(this@ManageSavingGoalFragment))
        }
        ui.manageDate.apply {
            // With no input type and no focus the keyboard never opens; the date can change only
            // through the picker opened by the icon or field clicks.
            inputType = InputType.TYPE_NULL
            editText.isFocusable = false
            setEndIcon("ic_kalendar.png")
            setEndIconMargin(0, 0, 24, 0)
            // Create mode starts with today's date; edit mode overwrites it with the goal's date
            // further down.
            text = Calendar.getInstance().time.toFormattedString("dd/MM/yyyy")
            setEndIconClickHandler(editTextClickAction(this@ManageSavingGoalFragment))
            editText.setSafeOnClickListener(editTextViewClickAction(this@ManageSavingGoalFragment))
        }
        setEndText("0,00 $selectedCurrency")
        ui.btnApply.setOnClickListener {
            // Every input is validated, with no early exit, so each invalid field shows its own error.
            var invalidCount = 0
            for (input in amountInputs) {
                input.validate()
                if (!input.isValid()) invalidCount++
            }
            if (invalidCount != 0) return@setOnClickListener
            val name = ui.manageName.text
            // Validation has passed by this point, so amountValue is non-empty and not zero.
            val targetAmount = ui.manageAmount.amountValue.toDouble()
            var imageName = "null"
            val categoryId: Int?
            val categoryImage: String?
            val categoryImageText: String
            var image: String
            if (!isEditable) {
                categoryId = selectedCategory?.savingGoalCategoryID
                categoryImage = selectedCategory?.code
                categoryImageText = selectedCategory?.code.toString()
                // Picking a category image clears any custom image.
                imageBase64 = ""
                image = ""
            } else {
                image = imageBase64.toString()
                categoryId = null
                categoryImage = null
                categoryImageText = "null"
            }
            // Only an explicit false counts as editing an existing goal.
            if (isCreateMode == false) {
                // categoryImageText is "null" both on the custom-image path and when no category,
                // or a category without a code, is selected, because toString on null gives that
                // text.
                if (categoryImageText == "null") {
                    val stream = java.io.ByteArrayOutputStream()
                    browseCategoryAdapter.bitmap?.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream)
                    // A compressed PNG whose Base64 text is longer than 20 characters becomes the
                    // custom image; otherwise the category code is sent as imageName.
                    if (android.util.Base64.encodeToString(stream.toByteArray(), 0).length > 20) {
                        image = android.util.Base64.encodeToString(stream.toByteArray(), 0)
                    } else {
                        imageName = selectedCategory?.code.toString()
                        image = ""
                    }
                } else {
                    imageName = selectedCategory?.code.toString()
                    image = ""
                }
                // The edited fields are written into the goal that goes on to the confirmation.
                savingGoal = savingGoal?.copy(description = name, goalAmount = targetAmount, savingGoalCategoryId = categoryId,
                    savingGoalCategoryCode = categoryImage, customImage = image)
            } else {
                // In create mode imageName is the selected category's code, or "null" on the
                // custom-image path.
                imageName = categoryImageText
            }
            // Only the exact currency text "RSD" gives currency id 2, any other 5.
            val currencyId = if (ui.manageCurrency.text == "RSD") 2 else 5
            // firstOrNull gives null if the codebook has not finished loading or has no row for
            // the chosen code.
            val currencyDescription = this@ManageSavingGoalFragment.currencies.firstOrNull { it.currencyCode == selectedCurrency }?.currencyName
            // Removing the localized suffix leaves the amount and currency part of the end text,
            // such as "100,00 EUR".
            val period = ui.endText.text.toString().replace(getLanguageApi().getText("SolteTec", "endText"), "")
            val args = SavingsConfirmArgs(imageName, selectedCategory?.savingGoalCategoryID, image, ui.manageName.text,
                ui.manageAmount.text, selectedCurrency, currencyDescription, ui.manageDate.text, period, currencyId,
                savingGoal?.productNumber, isCreateMode, categoryImage)
            findNavController().navigate(ActionManageSavingGoalToConfirm(args, savingGoal))
        }
        if (isCreateMode == false) {
            ui.title.setText(getLanguageApi().getString("SolteTec", "editSavingGoalTitle"))
            ui.manageName.text = savingGoal?.description.toString()
            // Edit mode needs a non-null goalAmount, since BigDecimal cannot parse the text "null"
            // and throws NumberFormatException.
            ui.manageAmount.setAmountValue(BigDecimal(savingGoal?.goalAmount.toString()))
            ui.manageDate.text = savingGoal?.goalDate?.reformatDate(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US),
                SimpleDateFormat("dd/MM/yyyy", Locale.US)
            ) ?: ""
            // Currency and date stay locked in edit mode; setLoadingState keeps them locked after
            // loading too.
            ui.manageDate.isEnabled = false
            ui.manageCurrency.isEnabled = false
            updateMonthlyAmount()
        } else {
            ui.title.setText(getLanguageApi().getString("SolteTec", "addSavingGoalTitle"))
        }
        lifecycleScope.launch {
            // Runs on lifecycleScope, so loading is cancelled if the fragment is destroyed first.
            this@ManageSavingGoalFragment.currencies = currencyCodebookRepository.loadAllParams()
        }
        // Requests categories in the user's current language; the result reaches the observer
        // built with 0.
        categoriesViewModel.savingGoalCategories(SavingGoalCategories(idGenerator.getLanguage()))
        val confirm = sharedViewModel.confirmArgs
        // Values stored for the confirmation step overwrite the fields, so going back shows what
        // was entered before.
        if (confirm != null) {
            ui.manageName.setText(confirm.title)
            ui.manageAmount.setText(confirm.amount)
            selectedCurrency = confirm.currency
            ui.manageCurrency.setText(selectedCurrency)
            ui.manageDate.setText(confirm.untilDate)
            updateMonthlyAmount()
        }
    }


    @SuppressLint("SetTextI18n")
    fun updateMonthlyAmount() {
        // A goal without a target date leaves the date blank: there are no months to count.
        if (ui.manageDate.text.isBlank()) return
        // java.time needs API 26, which VERSION_CODES.O stands for.
        val monthsBetween: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
            val currentDate = LocalDate.now()
            val targetDate = LocalDate.parse(ui.manageDate.text, formatter)
            val period = Period.between(currentDate, targetDate)
            // toTotalMonths counts whole months only: a target 14 months and 20 days ahead gives
            // 14.
            period.toTotalMonths().toInt()
        } else {
            // java.time is not available below API 26, Joda-Time is used instead
            val tod = org.joda.time.LocalDate(DateUtils.currentDate().time)
            // The text is dd/MM/yyyy, so characters 0-1 hold the day, 3-4 the month and 6-9 the
            // year.
            val year: Int = ui.manageDate.text.substring(6, 10).toInt()
            val month: Int = ui.manageDate.text.substring(3, 5).toInt()
            val day: Int = ui.manageDate.text.substring(0, 2).toInt()
            val target = org.joda.time.LocalDate(year, month, day)
            Months.monthsBetween(tod, target).months
        }
        // For example 1200 over 12 months gives 100.00, rounded half up to two decimals.
        val amount = if (monthsBetween > 0) {
            if (ui.manageAmount.amountValue > BigDecimal.ZERO) {
                val monthlyAmount = ui.manageAmount.amountValue
                    .divide(BigDecimal(monthsBetween), 2, RoundingMode.HALF_UP)
                AmountFormatter.format(monthlyAmount)
            } else {
                // A zero amount returns without touching the end text, so its previous value
                // stays.
                return
            }
        } else {
            // A target less than one whole month ahead gives zero months, so the full amount is
            // shown as the monthly sum; dividing by 1 only sets the scale to two decimals.
            if (ui.manageAmount.amountValue > BigDecimal.ZERO) {
                val monthlyAmount = ui.manageAmount.amountValue
                    .divide(BigDecimal(1), 2, RoundingMode.HALF_UP)
                AmountFormatter.format(monthlyAmount)
            } else {
                return
            }
        }
        setEndText("$amount $selectedCurrency")
    }

    fun setEndText(text: String) {
        // Callers pass the amount with its currency; the localized "endText" suffix is appended.
        val wholeText = text + getLanguageApi().getString("SolteTec", "endText")
        val spannable = SpannableString(wholeText)
        // The colour span covers only the passed text, from 0 to its length, not the suffix.
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#52AE30")), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ui.endText.text = spannable
    }

    override fun showError(error: NetworkError) {
        // Loading ends first so the inputs and apply button are enabled again while the error
        // shows.
        setLoadingState(loading = false)
        ui.errorView.showError(error) { }
    }

    /**
     * In the zero case the end text uses the selectedCurrency field, not value, so callers set
     * that field first.
     */
    fun setCurrency(value: String) {
        ui.manageCurrency.setText(value)
        val amount = ui.manageAmount.amountValue
        if (amount > BigDecimal.ZERO) {
            updateMonthlyAmount()
        } else {
            setEndText("0,00 $selectedCurrency")
        }
    }

    fun setLoadingState(loading: Boolean) {
        val enabled: Boolean
        if (loading) {
            ui.progressBar.showView()
            enabled = false
        } else {
            ui.progressBar.hideView()
            enabled = true
        }
        ui.btnApply.isEnabled = enabled
        ui.manageName.isEnabled = enabled
        ui.manageAmount.isEnabled = enabled
        // In edit mode currency and date stay disabled even when loading ends; null isCreateMode
        // enables them like create mode.
        ui.manageCurrency.isEnabled = enabled && isCreateMode != false
        ui.manageDate.isEnabled = enabled && isCreateMode != false
    }
}
