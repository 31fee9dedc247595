/*
 * Shows the toggle row that expands or collapses a product list: setExpanded picks the icon and
 * translated text from item.expanded, and a click hands the bound item and its position to
 * clickListener.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.details.viewHolder

import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.binding.AccountSystemParams
import storage.SecureStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import items.ProductItemState

internal class ProductShowMoreLessViewHolder(
    private val binding: AccountSystemParams,
    private val clickListener: Function2<@ParameterName(name = "item") ProductItemState, @ParameterName(name = "position") Int, Unit>
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val languageApi: SecureStorage by inject()

    companion object {
        const val DEFAULT_POSITION = 0
    }

    init {
        // The listener reads item and itemPosition only at click time, so the adapter must set
        // both before a click; a null position falls back to DEFAULT_POSITION, which is 0.
        itemView.setOnClickListener {
            clickListener(item, itemPosition ?: DEFAULT_POSITION)
        }
    }

    var itemPosition: Int? = null
    lateinit var item: ProductItemState
    fun setExpanded(expand: Boolean) {
        if (item.expanded) {
            (binding.icon as StyleableImageView).loadImage("ic_manje.png")
            (binding.text as StyleableTextView).text = languageApi.getText("ProductDetails", "showLess")
        } else {
            (binding.icon as StyleableImageView).loadImage("ic_vise.png")
            (binding.text as StyleableTextView).text = languageApi.getText("ProductDetails", "showMore")
        }
    }
}
