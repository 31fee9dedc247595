/*
 * Builds one row of a split-transaction form: an amount field and a read-only category field that
 * opens a category picker. The row keeps the category list and the selected ids, and hands them to
 * SplitCategoriesDialog along with a SubcategorySelectedAction bound to this row. Validators are
 * attached at construction. setNumber then labels the row and sets its remove control, and
 * categories must be filled before a tap does anything.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.PaymentConfirmationItemBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.dialog.SplitCategoriesDialog
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText
import java.math.BigDecimal
import org.koin.core.component.KoinComponent
import app.validation.AmountNotZeroValidator
import app.validation.NotEmptyValidator
import pfm.split2.AmountTextWatcher

class SplitTransactionView(context: Context) : LinearLayout(context, null, 0), KoinComponent {

    companion object {
        /**
         * Passed to the category field's setInputType.
         */
        private const val EMPTY_VALUE = 0
    }

    internal val binding: PaymentConfirmationItemBinding
    /**
     * Readable from outside, but assigned only through setOnAmountChangeListener.
     */
    var onAmountChangeListener: ((View) -> Unit)? = null
        private set
    private var onRemoveListener: ((View) -> Unit)? = null

    /**
     * The picker opens only when this list is non-empty.
     */
    var categories: List<BudgetCategory> = listOf()
    /**
     * Settable only within the module; this class itself never assigns it.
     */
    var subcategory: BudgetCategory.Subcategory? = null
        internal set

    var selectedCategoryID: Int? = null
    var selectedSubcategoryID: Int? = null

    init {
        // Inflated without attaching, then added by hand; the binding wraps that child view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_split_transaction, this, false)
        addView(view)
        binding = PaymentConfirmationItemBinding.bind(view)

        binding.valueView1.setInputStyle(OutlineRoundedStyleableEditText.InputStyle.SINGLE_AMOUNT)
        binding.valueView1.setValidators(listOf(AmountNotZeroValidator(binding.valueView1.amountValue)))
        binding.valueView1.editText.addTextChangedListener(AmountTextWatcher(this, binding.valueView1))

        binding.keyView.setInputType(EMPTY_VALUE)
        // With focus turned off, a tap does not start text editing and goes to the click listener
        // below.
        binding.keyView.editText.isFocusable = false
        binding.keyView.sendEndIconResourceId(
            R.drawable.ic_outline_drop_down_spinner_arrow,
            OutlineRoundedStyleableEditText.EndIconSize.SMALL
        )
        // The end icon and the text both open the picker, and both do nothing while categories is
        // empty.
        binding.keyView.setEndIconClickHandler {
            if (categories.isNotEmpty()) {
                openCategories()
            }
        }
        binding.keyView.editText.setSafeOnClickListener {
            if (categories.isNotEmpty()) {
                openCategories()
            }
        }
        binding.keyView.setEndIconMargin(0, 0, 24, 0)

        binding.keyView.setValidators(listOf(NotEmptyValidator(binding.keyView.getText())))
        // The container works as the remove button and passes this row to the owner's handler.
        binding.containerView.setOnClickListener {
            onRemoveListener?.invoke(this)
        }
    }

    fun setNumber(number: Int) {
        // Row 1 swaps the non-zero amount check for a not-empty check. Renumbering that row to 2
        // or above later does not bring the non-zero check back.
        if (number == 1) {
            binding.valueView1.setValidators(listOf(NotEmptyValidator(binding.valueView1.getText())))
        }
        binding.valueView2.text = "#$number"
        // Only splits after the first one can be removed
        binding.containerView.visibility = if (number < 2) GONE else VISIBLE
    }

    fun setOnAmountChangeListener(listener: (View) -> Unit) {
        onAmountChangeListener = listener
    }

    fun setOnRemoveListener(listener: (View) -> Unit) {
        this.onRemoveListener = listener
    }

    /** The row's amount and category inputs, as the split screen validates them. */
    val amountInput get() = binding.valueView1
    val categoryInput get() = binding.keyView

    fun getAmount(): BigDecimal {
        return binding.valueView1.amountValue
    }

    internal fun openCategories() {
        // The dialog opens on the current selection; the subcategory picked there is copied into
        // this row (its ids, and its name as the category text).
        val splitCategoriesDialog = SplitCategoriesDialog.newInstance(categories, selectedCategoryID, selectedSubcategoryID, SubcategorySelectedAction(this))
        // The view must have been created with an AppCompatActivity context, or this cast throws.
        splitCategoriesDialog.show((context as AppCompatActivity).supportFragmentManager, "")
    }

    var categoryText: String
        get() = binding.keyView.getText()
        set(text) {
            binding.keyView.setText(text)
        }

    /**
     * Sets the amount field, not the category field.
     */
    fun setText(text: String) {
        binding.valueView1.setText(text)
    }
}
