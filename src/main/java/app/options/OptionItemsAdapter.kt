/*
 * Shows OptionItem rows in a RecyclerView and passes a tapped row's view and item to the
 * constructor's listener. onCreateViewHolder inflates the row layout, finds its four required
 * child views and wraps them in a binding held by an OptionViewHolder. onBindViewHolder then fills
 * that holder from the item at the position and records the item on it. The click handler reads
 * that recorded item.
 */
package app.options

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.barcode.ViewInflater

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import app.binding.OptionsBottomSheetItemBinding

import org.koin.core.component.KoinComponent

class OptionItemsAdapter(
    private val items: MutableList<OptionItem>,
    private val itemClickListener: (View, OptionItem) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(
            parent,
            R.layout.options_bottom_sheet_item,
            parent,
            false
        )
        // id reported in the exception when a required child view is missing
        var missingId = R.id.arrow
        // The lookups are nested, so each later view is searched only if the earlier one was
        // found. missingId is updated before each lookup, so when a lookup returns null the
        // exception names that view's id.
        val arrow = ViewBindings.findChildViewById(view, R.id.arrow) as StyleableImageView?
        if (arrow != null) {
            missingId = com.karumi.dexter.R.id.icon
            val icon = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon) as StyleableImageButton?
            if (icon != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById(view, R.id.name) as StyleableTextView?
                if (name != null) {
                    missingId = R.id.subName
                    val subName = ViewBindings.findChildViewById(view, R.id.subName) as StyleableTextView?
                    if (subName != null) {
                        val binding = OptionsBottomSheetItemBinding(view as ConstraintLayout, arrow, icon, name, subName, 12)
                        return OptionViewHolder(
                            binding,
                            itemClickListener
                        )
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the id's name is resolved through
        // the inflated view's resources.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class OptionViewHolder(
        val binding: OptionsBottomSheetItemBinding,
        private val itemClickListener: (View, OptionItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Assigned on every bind. Reading it before the first bind throws
         * UninitializedPropertyAccessException, and the click handler reads it.
         */
        lateinit var item: OptionItem

        init {
            // One listener is set per holder when it is created and is reused across binds. It
            // reads item when the click happens rather than capturing it, so it reports the item
            // from the latest bind.
            itemView.setOnClickListener {
                this.itemClickListener(it, item)
            }
        }

        companion object {
            const val viewType = 0
        }
    }

    /**
     * Casts every holder to OptionViewHolder, the only type onCreateViewHolder returns. The
     * position must be within items, or the list access throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OptionViewHolder).let {
            val item = items[position]
            it.item = item

            // Both branches set visibility and bottomToBottom, and reassign layoutParams, because a recycled
            // holder keeps the previous item's state. Without subName, fifth is hidden and
            // fourth's bottomToBottom points at third's id. With subName, it is set to -1.
            if (item.subName == null) {
                (it.binding.fifth as StyleableTextView).hide()
                ((it.binding.fourth as StyleableTextView).layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                    lp.bottomToBottom = (it.binding.third as StyleableImageButton).id
                    it.binding.fourth.layoutParams = lp
                }
            } else {
                (it.binding.fifth as StyleableTextView).show()
                it.binding.fifth.text = item.subName
                ((it.binding.fourth as StyleableTextView).layoutParams as ConstraintLayout.LayoutParams).let { lp ->
                    lp.bottomToBottom = -1
                    it.binding.fourth.layoutParams = lp
                }
            }

            // The name text and icon are set on every bind whatever subName is, so they overwrite
            // what a recycled holder showed.
            it.binding.fourth.text = item.name
            (it.binding.third as StyleableImageButton).loadImage(item.icon)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
