/*
 * Renders a category's subcategories as a vertical stack of SubcategoryView rows inside an
 * inflated layout. renderSubcategories rebuilds the rows from scratch and keeps a parallel list of
 * them. Each row passes its options events to the one listener given to setOnOptionsListener, and
 * a click on the label passes the category ID to the add-subcategory listener.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ViewCustomSubcategoryBinding
import utils.DimensionUtils
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import org.koin.core.component.KoinComponent
import pfm.views.SubcategoryView

/**
 * Hosts one row per budget subcategory under a label; a click on the label asks for a new
 * subcategory of this category.
 */
class CustomSubcategoriesView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0), KoinComponent {

    /**
     * Bound to the inflated child layout, which is the only view added to this LinearLayout.
     */
    val binding: ViewCustomSubcategoryBinding

    /**
     * Holds the same rows as binding.container, in the same order, because both are filled in one
     * loop.
     */
    private val subcategories: ArrayList<SubcategoryView>

    var budgetCategory: BudgetCategory? = null

    /**
     * Lateinit, so setOnOptionsListener must be called before any row raises an options event, or
     * reading it throws.
     */
    private lateinit var optionsListener: ((String, BudgetCategory.Subcategory) -> Unit)

    private var onAddNewSubcategoryListener: ((Int?) -> Unit)? = null

    init {
        // Inflated with attachToRoot false and then added by hand, so the binding can bind to that
        // exact child view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_custom_subcategory, this, false)
        addView(view)
        binding = ViewCustomSubcategoryBinding.bind(view)
        subcategories = ArrayList()
        // The listener gets the shown category's ID, null while no category is set.
        binding.labelView.setOnClickListener { onAddNewSubcategoryListener?.invoke(budgetCategory?.categoryID) }
    }

    fun renderSubcategories(subcategoriesNullable: ArrayList<BudgetCategory.Subcategory?>?) {
        // Both are cleared so that each render replaces the earlier rows instead of adding to
        // them.
        binding.container.removeAllViews()
        subcategories.clear()

        // A null list leaves the view empty, while a null entry still gets a row with an empty
        // name and a null subcategory.
        subcategoriesNullable?.let { subcategoriesFiltered ->
            for (subcategoryNullable in subcategoriesFiltered) {
                val subcategory = SubcategoryView(context)
                val params = ViewGroup.MarginLayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                // Every row, the first included, gets a 16-unit top margin converted to pixels.
                params.topMargin = DimensionUtils.toPx(16)
                subcategory.layoutParams = params
                subcategory.setName(subcategoryNullable?.name ?: "")
                subcategories.add(subcategory)
                subcategory.subcategory = subcategoryNullable
                // The field is read when the event fires, so a listener set after rendering still
                // reaches the existing rows.
                subcategory.setOnOptionsListener { type, subcategory ->
                    optionsListener.invoke(type, subcategory)
                }
                binding.container.addView(subcategory)
            }
        }
    }

    /**
     * Returns the backing list itself, which the next render clears and refills in place.
     */
    fun getSubcategories(): List<SubcategoryView> {
        return subcategories
    }

    fun setOnAddNewSubcategoryListener(onAddNewSubcategoryListener: (categoryId: Int?) -> Unit) {
        this.onAddNewSubcategoryListener = onAddNewSubcategoryListener
    }

    fun setOnOptionsListener(optionsListener: (String, BudgetCategory.Subcategory) -> Unit) {
        this.optionsListener = optionsListener
    }

}
