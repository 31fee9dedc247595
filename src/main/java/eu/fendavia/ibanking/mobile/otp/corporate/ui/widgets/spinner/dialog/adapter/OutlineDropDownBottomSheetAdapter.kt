/*
 * Shows drop-down items in a RecyclerView, highlights the item whose code equals selectedItem, and
 * reports each tap with the tapped view and its item. Searches run through getFilter: Android's
 * Filter builds the matching list off the main thread, then publishResults on the main thread
 * passes it to updateData. updateData diffs the old and new lists by code and dispatches only the
 * rows that changed. filteredData is shared with the filter as its search list. It is filled from
 * the full list only in onCreateViewHolder, so before the first holder exists a non-empty query
 * searches an empty list.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.barcode.ViewInflater
import app.binding.TwoPaneBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.util.OutlineDropDownBottomSheetSearchFilter
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.koin.core.component.KoinComponent

class OutlineDropDownBottomSheetAdapter(
    private var data: List<OutlineDropDownSpinnerItem>,
    private val selectedItem: String,
    private val itemClickListener: (View, OutlineDropDownSpinnerItem) -> Unit,
) : RecyclerView.Adapter<OutlineDropDownBottomSheetAdapter.OutlineDropDownItemViewHolder>(), KoinComponent, Filterable {

    var filteredData = mutableListOf<OutlineDropDownSpinnerItem>()
    /**
     * Unlike data, which updateData replaces, this always points to the constructor's full list
     * and is what each new holder resets filteredData from.
     */
    private val allData = data
    /**
     * The filter keeps the initial list as its result for an empty query.
     */
    private val searchFilter = OutlineDropDownBottomSheetSearchFilter(this, data)
    /**
     * Holds the constraint of the last published filter result.
     */
    var searchQuery: String = ""

    class OutlineDropDownItemViewHolder(
        private val binding: TwoPaneBinding,
        private val itemClickListener: (View, OutlineDropDownSpinnerItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener reads this at tap time, so a recycled holder reports the item it is
         * currently bound to.
         */
        private lateinit var item: OutlineDropDownSpinnerItem

        init {
            itemView.setOnClickListener { itemClickListener(itemView, item) }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: OutlineDropDownSpinnerItem, selectedCode: String) {
            this.item = item
            binding.titleText.text = item.displayInfo

            // The background is set on every bind, so a recycled row that was highlighted loses
            // the highlight when rebound to an unselected item.
            binding.secondaryLayout.background = androidx.core.content.ContextCompat.getDrawable(
                itemView.context,
                if (item.code == selectedCode) {
                    R.drawable.outline_drop_down_bottom_sheet_item_selected_bg
                } else {
                    R.drawable.outline_drop_down_bottom_sheet_item_bg
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutlineDropDownItemViewHolder {
        // Each new holder resets filteredData to a copy of the full item list and gives it to the
        // filter as its search list.
        filteredData = allData.toMutableList()
        searchFilter.data = filteredData
        updateData(data)

        // Inflate the item layout and bind its views by hand
        val view = ViewInflater.inflate(parent, R.layout.outline_drop_down_bottom_sheet_item, parent, false)
        val layout = view as ConstraintLayout
        // A layout without the name view fails right away with the resource name in the message,
        // rather than failing later inside bind.
        val nameView = ViewBindings.findChildViewById(view, R.id.name) as StyleableTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.name)
            )

        return OutlineDropDownItemViewHolder(
            binding = TwoPaneBinding(layout, layout, nameView),
            itemClickListener = itemClickListener
        )
    }

    override fun onBindViewHolder(holder: OutlineDropDownItemViewHolder, position: Int) {
        // Binds from data, the list last passed to updateData, so positions match the rows the
        // diff dispatched.
        holder.bind(data[position], selectedItem)
    }

    override fun getItemCount(): Int = data.size

    /**
     * The diff is computed against the old data before reassigning it, and data is replaced before
     * dispatching. The notify calls may read getItemCount and onBindViewHolder, which must already
     * see the new list. Example: old [A, B, C] and new [A, C] dispatch one removal at position 1.
     */
    fun updateData(newItems: List<OutlineDropDownSpinnerItem>) {
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(data, newItems))
        data = newItems
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }


    override fun getFilter(): Filter = searchFilter

    class ItemDiffCallback(
        private val oldList: List<OutlineDropDownSpinnerItem>,
        private val newList: List<OutlineDropDownSpinnerItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows count as the same item when their codes match, so a changed description updates the
         * row in place rather than removing and re-inserting it.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].code == newList[newItemPosition].code
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses the items' equals; when it returns false, the row is rebound.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

}
