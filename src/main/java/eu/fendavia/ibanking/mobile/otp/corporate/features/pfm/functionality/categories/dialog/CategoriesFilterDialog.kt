/*
 * A full-screen dialog for narrowing the PFM categories view by date range, transaction type, tag
 * and products. newInstance packs a CategoriesFilter and a product list into the fragment
 * arguments, and onViewCreated reads them back. onViewCreated then fills both date fields and the
 * transaction-type spinner, and adds one CategoryItem row per product. Finally it asks
 * PfmTagsViewModel for tags, whose later result replaces the tag dropdown's adapter. The to-date
 * picker takes its lower bound from the text currently in the from-date field, so both fields must
 * keep the "dd/MM/yyyy" pattern. Button clicks go to CategoriesFilterClickListener and
 * DialogClickListener with codes 0 and 1.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import adapters.NoHintFilterItemAdapter
import pfm.views.CategoryItem
import app.binding.CategoriesFilterDialogBinding
import utils.formatDate
import categoriesfilter.CategoriesFilterClickListener
import listeners.DialogClickListener
import listeners.TagItemSelectedListener
import listeners.TransactionTypeSelectedListener
import storage.SecureStorage
import utils.dpToPx
import extensions.withArgs

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import app.core2.OperationResult
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.PfmTagsViewModel
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.CategoriesFilter
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.transactionFilter.TransactionFilterDialog

import java.util.Calendar
import java.util.Date

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatUtcDate

class CategoriesFilterDialog : DialogFragment() {

    companion object {

        /**
         * The argument keys "data" and "products" must match the keys read in onViewCreated. The
         * cast requires that the passed list really is an ArrayList at runtime, otherwise it
         * throws ClassCastException.
         */
        fun newInstance(filter: CategoriesFilter, list: List<Product>): CategoriesFilterDialog {
            val categoriesFilterDialog = CategoriesFilterDialog()

            categoriesFilterDialog.withArgs {
                putParcelable("data", filter)
                putParcelableArrayList("products", list as ArrayList<Product>)
            }

            return categoriesFilterDialog
        }
    }

    /**
     * Supplies every visible label here, looked up by a section and a key.
     */
    val secureStorage: SecureStorage by inject()

    lateinit var binding: CategoriesFilterDialogBinding

    lateinit var data: CategoriesFilter
    /**
     * onViewCreated assigns it the same object as data, and uses it to decide which product rows
     * start checked.
     */
    private lateinit var initialData: CategoriesFilter

    lateinit var products: List<Product>

    lateinit var tagItems: ArrayList<PfmTag>

    var onFilterApplied: ((CategoriesFilter) -> Unit)? = null

    private val limit = 6
    /**
     * Holds every CategoryItem row created in onViewCreated, in the same order as products.
     */
    val categoryItems = ArrayList<CategoryItem>()


    val pfmTagsViewModel: PfmTagsViewModel by viewModel()

    /**
     * Builds a new list on each call, always in the same order, so a spinner position maps to the
     * same entry every time. The codes are compared as strings against
     * CategoriesFilter.transactionType.
     */
    fun transactionTypes() = arrayOf(
        TransactionFilterDialog.TransactionType(
            "3",
            secureStorage.getText("PfmCategories", "allTransactions"),
            null
        ),
        TransactionFilterDialog.TransactionType(
            "1",
            secureStorage.getText("PfmCategories", "expanses"),
            null
        ),
        TransactionFilterDialog.TransactionType(
            "2",
            secureStorage.getText("PfmCategories", "income"),
            null
        ),
    ).toList()

    /**
     * Preselects the date parsed from the from-date field. The validator disables every day after
     * today, based on MaterialDatePicker's UTC midnight. Confirming writes the chosen UTC
     * milliseconds back into the field in the same pattern that is parsed here.
     */
    fun showFromDatePicker() {
        val parsedDate = binding.fromDateField.text.parseUtcDate("dd/MM/yyyy")
        val calendar = Calendar.getInstance()
        calendar.time = parsedDate

        val calendarConstraintsBuilder = CalendarConstraints.Builder()
        val dateValidator: CalendarConstraints.DateValidator =
            DateValidatorPointBackward.before(MaterialDatePicker.todayInUtcMilliseconds())
        calendarConstraintsBuilder.setValidator(dateValidator)

        val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
        datePickerBuilder
            .setSelection(calendar.timeInMillis)
            .setCalendarConstraints(calendarConstraintsBuilder.build())

        val datePicker = datePickerBuilder.build()

        datePicker.addOnPositiveButtonClickListener { binding.fromDateField.text = Date(it).formatUtcDate("dd/MM/yyyy") }
        datePicker.show(childFragmentManager, "")
    }

    /**
     * No upper bound is set here, unlike the from-date picker. The lower bound comes from
     * getFromDateCalendar, so days before the current from-date are disabled.
     */
    private fun showToDatePicker() {
        val parsedDate = binding.toDateField.text.parseUtcDate("dd/MM/yyyy")
        val calendar = Calendar.getInstance()
        calendar.time = parsedDate

        val calendarConstraintsBuilder = CalendarConstraints.Builder()
        val dateValidator: CalendarConstraints.DateValidator =
            DateValidatorPointForward.from(getFromDateCalendar().timeInMillis)
        calendarConstraintsBuilder.setValidator(dateValidator)

        val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
        datePickerBuilder
            .setSelection(calendar.timeInMillis)
            .setCalendarConstraints(calendarConstraintsBuilder.build())

        val datePicker = datePickerBuilder.build()

        datePicker.addOnPositiveButtonClickListener { binding.toDateField.text = Date(it).formatUtcDate("dd/MM/yyyy") }
        datePicker.show(childFragmentManager, "")
    }

    /**
     * Called once from onViewCreated, so the fields show the filter's saved range until the user
     * picks new dates.
     */
    fun bindDates(filter: CategoriesFilter) {
        binding.fromDateField.text = (filter.fromDate.formatDate("dd/MM/yyyy"))
        binding.toDateField.text = (filter.toDate.formatDate("dd/MM/yyyy"))
    }

    /**
     * If the field text cannot be parsed, the calendar keeps the current time, and the to-date
     * picker then disables days before now.
     */
    fun getFromDateCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        binding.fromDateField.text.parseUtcDate("dd/MM/yyyy")?.let {
            calendar.time = it
        }
        return calendar
    }

    /**
     * Stores the binding before onViewCreated and the picker methods use it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CategoriesFilterDialogBinding.inflate(inflater, container, false).run {
        binding = this
        root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These casts fail when the arguments were not set through newInstance.
        data = arguments?.get("data") as CategoriesFilter
        products = arguments?.get("products") as List<Product>

        initialData = data

        // Position 0 is always a placeholder PfmTag built from the dropdown hint. When the result
        // is not a Success, the dropdown holds only that placeholder.
        this.pfmTagsViewModel.pfmTags.observe(viewLifecycleOwner) { tags ->
            val items = mutableListOf(
                PfmTag(value = binding.tagsFilterDropdown.hint)
            )

            items.addAll((tags as? OperationResult.Success)?.value ?: emptyList())
            this.binding.tagsFilterDropdown.adapter = NoHintFilterItemAdapter(
                this.binding.tagsFilterDropdown.context,
                items,
                3
            )
        }

        binding.apply {
            bindDates(data)
            fromDateField.apply {
                // TYPE_NULL plus non-focusable editText keeps the keyboard from opening, so the
                // date can only be set through the picker or the click handlers below.
                inputType = InputType.TYPE_NULL
                editText.isFocusable = false
            }
            toDateField.apply {
                inputType = InputType.TYPE_NULL
                editText.isFocusable = false
            }

            toDateField.setEndIcon("ic_kalendar.png")
            toDateField.setEndIconMargin(0, 0, 24, 0)

            fromDateField.setEndIcon("ic_kalendar.png")
            fromDateField.setEndIconMargin(0, 0, 24, 0)

            back.setOnClickListener(CategoriesFilterClickListener(this@CategoriesFilterDialog, 0))

            fromDateField.setEndIconClickHandler { showFromDatePicker() }
            // A tap on the from-date text goes through DialogClickListener with code 0, while the
            // to-date text opens its picker directly.
            fromDateField.editText.setOnClickListener(DialogClickListener(this@CategoriesFilterDialog, 0))

            toDateField.editText.setOnClickListener { showToDatePicker() }
            toDateField.setEndIconClickHandler { showToDatePicker() }

            btnApply.setOnClickListener(CategoriesFilterClickListener(this@CategoriesFilterDialog, 1))
            btnReset.setOnClickListener(DialogClickListener(this@CategoriesFilterDialog, 1))

            transactionFilterDialogFilterByTransactionType.let {
                it.hint = secureStorage.getText("PfmCategories", "transactionType")

                it.onItemSelectedListener =
                    TransactionTypeSelectedListener(it, this@CategoriesFilterDialog)

                // The adapter and the index lookup below each call transactionTypes() separately,
                // and their identical order keeps the indices aligned. For example,
                // transactionType 2 matches code "2" at index 2, the income entry. A value of 7
                // gives -1, which maxOf turns into 0.
                it.adapter = NoHintFilterItemAdapter(
                    it.context,
                    transactionTypes(),
                    3
                )
                // Falls back to the first entry when the saved type is not in the list
                it.setSelection(
                    maxOf(
                        transactionTypes().indexOfFirst { transactionType ->
                            transactionType.code == data.transactionType.toString()
                        }, 0
                    )
                )
            }

            tagsFilterDropdown.apply {
                hint = secureStorage.getText("PfmCategories", "transactionTag")
                onItemSelectedListener = TagItemSelectedListener(this, this@CategoriesFilterDialog)
                // Clear the container before adding new items
                productsContainer.removeAllViews()

                // Populate the container with items
                products.forEach { product ->
                    CategoryItem(requireContext()).apply {
                        // Each row spans the container width and sits 16 dp below the previous
                        // row.
                        layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                            .apply {
                                topMargin =
                                    0x10.dpToPx()
                            }
                        data = product
                        binding.tvAccountName.setText(product.productCustomName)
                        binding.tvAccountBalanceName.setText(product.productNumber.formatAccountNumber())
                        // An empty maskedCardNumber selects the account icon, and any other value
                        // selects the card icon.
                        binding.ivImgShape.loadImage(
                            if (product.maskedCardNumber == "") "ic_detalji_racuna.png"
                            else "ic_pfm_filteri_kartica.png"
                        )
                        // The item starts checked only if its productID, as an Int, is in
                        // initialData.products. A null productID never matches.
                        setChecked(initialData.products.any { it == product.productID?.toInt() })
                        categoryItems.add(this)
                        this@CategoriesFilterDialog.binding.productsContainer.addView(this)
                    }
                }
            }

            // Called after the observer above is registered, so the fetched tags reach that
            // observer and rebuild the dropdown.
            this@CategoriesFilterDialog.pfmTagsViewModel.getTags()
        }
    }

    /**
     * Position 0 returns the placeholder tag whose value is the hint, not a real tag.
     */
    fun getSelectedTag() = binding.tagsFilterDropdown.selectedItem as PfmTag

    /**
     * The cast holds because the spinner's adapter is built only from transactionTypes().
     */
    fun getSelectedTransactionType() =
        binding.transactionFilterDialogFilterByTransactionType.selectedItem as TransactionFilterDialog.TransactionType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The FullScreenDialog style is applied in onCreate, before any view is created.
        setStyle(2, R.style.FullScreenDialog)
    }
}
