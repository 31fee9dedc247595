/*
 * Keeps a list of split rows under a header and tracks how much of totalAmount is still
 * unassigned. Rows come from the add button or from addSplit, and each row's amount changes and
 * removal call calculateRemainingAmount, which subtracts the sum of row amounts and reports the
 * result to the stored listener. setOnAmountChangeListener must run before any row changes its
 * amount or is removed. Set categories before adding rows, because each row receives the list held
 * at that moment.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.split.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import filter.FilterItemBinding
import utils.DimensionUtils

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory

import java.math.BigDecimal

class SplitTransactionsView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0), org.koin.core.component.KoinComponent {

    private val binding: FilterItemBinding

    val splits = arrayListOf<SplitTransactionView>()

    private lateinit var amountChangeListener: ((View, BigDecimal?) -> Unit)

    var totalAmount: BigDecimal? = null

    var categories = listOf<BudgetCategory>()

    /**
     * Written only by calculateRemainingAmount: true while the remainder is zero or more.
     */
    var validSplitAmount = true

    init {
        totalAmount = BigDecimal.ZERO

        val view = LayoutInflater.from(context).inflate(R.layout.view_split_transactions, this, false)
        addView(view)
        binding = FilterItemBinding.bind(view)
        binding.addNewSplit.setOnClickListener {
            // The button adds a blank row with no category, subcategory or text.
            addSplit(null, null, null)
        }
    }

    fun addSplit(originalId: Int?, text: String?, subcategoryId: Int?) {
        val view = SplitTransactionView(context)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = DimensionUtils.dpToPx(16)
        view.layoutParams = layoutParams
        view.categories = categories
        view.selectedCategoryID = originalId
        view.selectedSubcategoryID = subcategoryId

        splits.add(view)
        // Numbers are 1-based positions in splits, so the third row shows 3.
        view.setNumber(splits.size)
        view.setOnAmountChangeListener {
            amountChangeListener(it, calculateRemainingAmount())
        }
        if(text != null) {
            view.setText(text)
        }

        // The label is set only when both the category and its subcategory are found; otherwise
        // the row shows no category text.
        val category: BudgetCategory?
        categories.find { it.categoryID == originalId }.also {
            category = it
        }

        val subcategory: BudgetCategory.Subcategory?
        category?.subcategories?.find {
            it?.subcategoryID == subcategoryId
        }.also {
            subcategory = it
        }
        subcategory?.also {
            view.categoryText = it.name.orEmpty()
        }
        view.setOnRemoveListener {
            // After a removal the rows are renumbered; removing row 2 of 3 leaves rows 1 and 2.
            splits.remove(it)
            binding.splitsContainer.removeView(it)
            splits.forEachIndexed { index, splitTransactionView ->
                splitTransactionView.setNumber(index+1)
            }
            amountChangeListener(it, calculateRemainingAmount())
        }
        binding.splitsContainer.addView(view)
    }

    /**
     * For a total of 100 with rows of 30 and 50, this returns 20 and marks the split valid; with
     * rows of 30 and 80, it returns -10 and marks it invalid.
     */
    fun calculateRemainingAmount(): BigDecimal? {
        var newAmount = totalAmount
        var splitAmount = BigDecimal.valueOf(0L)
        splits.forEach {
            splitAmount = splitAmount.add(it.getAmount())
        }
        newAmount = newAmount?.subtract(splitAmount)
        validSplitAmount = newAmount?.compareTo(BigDecimal.ZERO)!! >= 0
        return newAmount
    }

    fun setOnAmountChangeListener(listener: (View, BigDecimal?) -> Unit) {
        amountChangeListener = listener
    }
}
