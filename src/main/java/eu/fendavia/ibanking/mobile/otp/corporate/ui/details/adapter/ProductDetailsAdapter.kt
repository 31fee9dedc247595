/*
 * A RecyclerView adapter that shows a mixed list of product details, option entries, a
 * show-more/less toggle and section headers. The full `items` list is never changed; what the
 * adapter shows comes from `visibleItems`, which starts as either every item or a collapsed
 * subset. `getItemViewType` maps each visible item's class to a code, `onCreateViewHolder` builds
 * the matching holder for that code, and `onBindViewHolder` fills it. The toggle holder's callback
 * rebuilds `visibleItems` and reports the inserted or removed rows, so the list grows or shrinks
 * in place.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.details.adapter

import androidx.viewbinding.ViewBindings
import app.binding.AccountSystemParams
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonPanelBinding
import binding.ProductSectionItemBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.viewHolder.OptionsViewHolder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.viewHolder.ProductDetailsViewHolder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.viewHolder.ProductShowMoreLessViewHolder
import eu.fendavia.ibanking.mobile.otp.corporate.ui.dialog.bottomSheet.options.OptionItem
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import items.HeaderItem
import items.ProductItemState
import sections.ProductSectionViewHolder
import storage.SecureStorage
import app.barcode.ViewInflater

class ProductDetailsAdapter(
    private val items: List<Any>,
    private val onItemClick: (View, Any) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Every count, view type and bind reads this list, so it must be rebuilt before any notify
     * call.
     */
    private val visibleItems = ArrayList<Any>()
    val formatter: SecureStorage by inject()

    init {
        // Only the first `ProductItemState` counts. When one exists the list opens collapsed at
        // its `position`; otherwise everything is shown.
        val showMoreLess = items.filterIsInstance<ProductItemState>().firstOrNull()
        if (showMoreLess != null)
            collapseDetails(showMoreLess.position)
        else visibleItems.addAll(items)
    }

    /**
     * Binding happens only when the item type and the holder type agree; a mismatch leaves the
     * holder unbound without any error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = visibleItems[position]
        if (item is ProductDetails) {
            if (holder is ProductDetailsViewHolder) holder.bind(item)
        } else if (item is OptionItem) {
            if (holder is OptionsViewHolder) {
                holder.item = item
                (holder.binding.string as StyleableTextView).text = item.name
                (holder.binding.icon as StyleableImageButton).loadImage(item.icon)
            }
        } else if (item is ProductItemState) {
            if (holder is ProductShowMoreLessViewHolder) {
                holder.item = item
                holder.itemPosition = position
                holder.setExpanded(item.isExpanded)
            }
        } else if (item is HeaderItem) {
            if (holder is ProductSectionViewHolder)
                holder.binding.sectionName.text = item.header
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Code 1 is a `ProductDetails` row. The required children are looked up in order, and
        // `missingId` always holds the id being searched, so the exception names the first child
        // that is absent.
        if (viewType == 1) {
            val view = ViewInflater.inflate(parent, R.layout.product_details_item_layout, parent, false)
            var missingId = R.id.action_icon
            val actionIcon = ViewBindings.findChildViewById<StyleableImageButton>(view, R.id.action_icon)
            if (actionIcon != null) {
                missingId = R.id.product_label
                val productLabel = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.product_label)
                if (productLabel != null) {
                    missingId = R.id.product_value
                    val productValue = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.product_value)
                    if (productValue != null) {
                        val binding = ButtonPanelBinding(
                            view as ConstraintLayout, actionIcon, productLabel, productValue, 2
                        )
                        return ProductDetailsViewHolder(binding, formatter, onItemClick)
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Code 2 builds the option row; code 4 builds the toggle; any other code builds a section
        // header.
        return if (viewType == 2) {
            val binding = AccountSystemParams.inflate(LayoutInflater.from(parent.context), parent)
            OptionsViewHolder(
                binding, onItemClick
            )
        } else if (viewType == 4) {
            val view = ViewInflater.inflate(parent, R.layout.product_show_more_less_item, parent, false)
            val root = view as ConstraintLayout
            // The toggle layout uses ids from the `com.karumi.dexter` R class rather than the
            // app's own.
            var missingId = com.karumi.dexter.R.id.icon
            val icon = ViewBindings.findChildViewById<StyleableImageView>(view, com.karumi.dexter.R.id.icon)
            if (icon != null) {
                missingId = com.karumi.dexter.R.id.text
                val text = ViewBindings.findChildViewById<StyleableTextView>(view, com.karumi.dexter.R.id.text)
                if (text != null) {
                    val binding = AccountSystemParams(root, root, icon, text, 7)
                    // Switches between the full list and the collapsed one
                    return ProductShowMoreLessViewHolder(binding) { show, position ->
                        try {
                            // The new state is copied onto the shared `ProductItemState` inside
                            // `items`, so the next bind of the toggle shows the updated
                            // `isExpanded`.
                            val showLess =
                                items.filterIsInstance<ProductItemState>().firstOrNull()
                            if (showLess != null) {
                                showLess.isExpanded = show.isExpanded
                                // The old size is saved before clearing so the number of changed
                                // rows can be computed. For example, with 10 items and 6 visible,
                                // expanding reports 4 rows inserted starting at `show.position`.
                                val size = visibleItems.size
                                visibleItems.clear()
                                if (show.isExpanded) {
                                    visibleItems.addAll(items)
                                    notifyItemRangeInserted(show.position, visibleItems.size - size)
                                } else {
                                    collapseDetails(showLess.position)
                                    notifyItemRangeRemoved(show.position, size - visibleItems.size)
                                }
                            }
                        } catch (e: Throwable) {
                            // Any failure while toggling is only logged; `visibleItems` stays as
                            // far as it got.
                            Timber.e(e.localizedMessage)
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        } else {
            // Reached for code 3, which `getItemViewType` returns for any item that is not one of
            // the three known types.
            val view = ViewInflater.inflate(parent, R.layout.product_section_item, parent, false)
            val sectionName = ViewBindings.findChildViewById<StyleableTextView>(view, R.id.section_name)
            if (sectionName == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.section_name)
                )
            }
            ProductSectionViewHolder(
                ProductSectionItemBinding(view as ConstraintLayout, sectionName, 1)
            )
        }
    }

    // Keeps the items before the given position and those after the last product detail
    fun collapseDetails(position: Int) {
        // Worked example: items [H, D0, D1, D2, S, O] with position 2 gives a last detail at index
        // 3, so the result is items 0..1 plus items 4..5, which is [H, D0, S, O].
        val lastDetails =
            items.findLast { it is ProductDetails } as ProductDetails?
        val lastIndex = items.lastIndexOf(lastDetails ?: 0)
        // The result is appended without clearing first, so callers must start from an empty list,
        // as the constructor and the toggle callback do. `position` must lie within 0..items.size,
        // or `subList` throws.
        visibleItems.addAll(items.subList(0, position))
        visibleItems.addAll(items.subList(lastIndex + 1, items.size))
    }

    override fun getItemCount(): Int = visibleItems.size

    /**
     * These codes must match the branches in `onCreateViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        return when (visibleItems[position]) {
            is ProductDetails -> 1
            is OptionItem -> 2
            is ProductItemState -> 4
            else -> 3
        }
    }
}
