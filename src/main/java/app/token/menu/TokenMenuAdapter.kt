/*
 * Renders a token menu in a RecyclerView, with section headers and clickable token options as two
 * row kinds. getItemViewType returns a layout resource ID for each item, onCreateViewHolder uses
 * that ID to choose which layout to inflate and which holder to build, and onBindViewHolder fills
 * that holder from the item at its position. Option rows are styled from the item's flags. Clicks
 * go to the constructor's onItemClick callback, with the clicked view and the option last bound to
 * that row.
 */
package app.token.menu

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTokenMenuSectionBinding
import com.karumi.dexter.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.R as CorporateR
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.binding.TokenMenuOptionItemBinding
import tokenmenu.TokenMenuItem
import org.koin.core.component.KoinComponent

class TokenMenuAdapter(
    val onItemClick: (View, TokenMenuItem.TokenOption) -> Unit
) : ListAdapter<TokenMenuItem, RecyclerView.ViewHolder>(TokenMenuDiffCallback), KoinComponent {
    /**
     * The casts below depend on getItemViewType sending every Section to the section layout and
     * every other item to the option layout, which decides which holder class reaches this method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menuItem = getItem(position)
        if (holder is OptionViewHolder) {
            // Stored on the holder so the click listener set in its init block reports the row's
            // current option, even after the holder is recycled for another item.
            holder.tokenOption = menuItem as TokenMenuItem.TokenOption
            // Inside run the receiver is flags, so unqualified names such as isPrimary resolve
            // against flags first.
            menuItem.flags.run {
                if (isPrimary) {
                    if (isMToken) {
                        holder.binding.cardView.setStyle("StyleableCardView.TokenMenuItemMTokenBackground")
                    } else {
                        holder.binding.cardView.setCardElevation(holder.itemView.context.resources.getDimension(R.dimen.cardview_default_elevation))
                        holder.binding.cardView.setStyle("StyleableCardView.TokenMenuItemBackground")
                    }
                } else {
                    // Elevation and style are set on every bind because holders are reused, so a
                    // secondary row would otherwise keep the elevation a primary row gave it.
                    holder.binding.cardView.setCardElevation(0f)
                    holder.binding.cardView.setStyle("StyleableCardView.TokenMenuItemSecondaryBackground")
                }

                holder.binding.text.text = item.title?.text
                // A null icon class clears the drawable, so a recycled row does not keep the
                // previous item's icon.
                item.iconCssClass?.run {
                    holder.binding.icon.loadImage(this)
                } ?: holder.binding.icon.setImageDrawable(null)
            }
        } else if (holder is SectionViewHolder) {
            val tokenSection = menuItem as TokenMenuItem.Section
            holder.binding.name.text = tokenSection.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout resource ID from getItemViewType, so it names the layout to
        // inflate directly, and any other value falls through to the section layout.
        if (viewType == CorporateR.layout.token_menu_option_item) {
            val view = inflater.inflate(CorporateR.layout.token_menu_option_item, parent, false)
            // tracks the first required child view that could not be found
            var missingId = CorporateR.id.arrow
            val arrow = ViewBindings.findChildViewById(view, CorporateR.id.arrow) as StyleableImageView?
            if (arrow != null) {
                // missingId is advanced before each lookup, so if arrow and icon are found but
                // text is not, the exception names text.
                missingId = CorporateR.id.icon
                val icon = ViewBindings.findChildViewById(view, CorporateR.id.icon) as StyleableImageButton?
                if (icon != null) {
                    missingId = CorporateR.id.text
                    val text = ViewBindings.findChildViewById(view, CorporateR.id.text) as StyleableTextView?
                    if (text != null) {
                        val cardView = view as StyleableCardView
                        // the last argument selects the layout variant of the shared binding class
                        return OptionViewHolder(
                            TokenMenuOptionItemBinding(cardView, arrow, icon, text, cardView)
                        )
                    }
                }
            }
            // Reached only when a lookup returned null, and getResourceName turns the tracked ID
            // into a readable name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            val view = inflater.inflate(CorporateR.layout.token_menu_section_item, parent, false)
            val name = ViewBindings.findChildViewById(view, CorporateR.id.name) as StyleableTextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(CorporateR.id.name)
                )
            // the last argument selects the layout variant of the shared binding class
            return SectionViewHolder(
                ItemTokenMenuSectionBinding(view as ConstraintLayout, name, 1)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val menuItem = getItem(position)
        return when (menuItem) {
            is TokenMenuItem.Section -> {
                CorporateR.layout.token_menu_section_item
            }
            else -> {
                CorporateR.layout.token_menu_option_item
            }
        }
    }

    /**
     * Inner, so the holder can call the adapter's onItemClick.
     */
    inner class OptionViewHolder(val binding: TokenMenuOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var tokenOption: TokenMenuItem.TokenOption? = null

        init {
            // The listener reads tokenOption at click time, not at creation, and relies on
            // onBindViewHolder having set it first, so !! throws if it is still null.
            itemView.setOnClickListener { view -> onItemClick(view, tokenOption!!) }
        }
    }

    inner class SectionViewHolder(val binding: ItemTokenMenuSectionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
