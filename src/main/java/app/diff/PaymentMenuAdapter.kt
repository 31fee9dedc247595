/*
 * Renders payment menu entries in a RecyclerView as two kinds of rows: section headers and
 * tappable option cards. getItemViewType maps each item to a layout resource id,
 * onCreateViewHolder inflates that layout and checks its child views into a binding, and
 * onBindViewHolder fills that binding from the item at the position. Option holders keep their
 * bound item so their click listener can pass it, with the clicked view, to the constructor's
 * callback. List changes are diffed through ListAdapter with ItemDiffCallback.
 */
package app.diff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.barcode.PackagesFragmentBinding
import app.binding.LayoutTextBinding
import com.karumi.dexter.R
import eu.fendavia.iBanking.mobile.SOG.Corporate.R as CorporateR
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.paymentmenu.PaymentMenuItem

/**
 * onItemClick receives the tapped row view and the option currently bound to that row; it is
 * invoked from the listener set in OptionViewHolder.
 */
class PaymentMenuAdapter(
    private val onItemClick: (View, PaymentMenuItem.PaymentOption) -> Unit
) : ListAdapter<PaymentMenuItem, RecyclerView.ViewHolder>(ItemDiffCallback()), org.koin.core.component.KoinComponent {

    /**
     * viewType is the layout id returned by getItemViewType, so the option layout id builds an
     * option card and any other value builds a section row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CorporateR.layout.payment_menu_option_item -> {
                val view = inflater.inflate(CorporateR.layout.payment_menu_option_item, parent, false)
                // missingId is moved forward before each lookup, so the exception below names the
                // first view not found; for example, if arrow is found but icon is not, it names
                // icon.
                var missingId = CorporateR.id.arrow
                val arrow = ViewBindings.findChildViewById(view, CorporateR.id.arrow) as StyleableImageView?
                if (arrow != null) {
                    missingId = R.id.icon
                    val icon = ViewBindings.findChildViewById(view, R.id.icon) as StyleableImageButton?
                    if (icon != null) {
                        missingId = R.id.text
                        val text = ViewBindings.findChildViewById(view, R.id.text) as StyleableTextView?
                        if (text != null) {
                            // The inflated root is cast to the card type and passed twice to the
                            // binding; the cast throws if the layout's root is some other view
                            // type.
                            val card = view as StyleableCardView
                            // 6 selects the option item layout of the shared binding class
                            val binding = PackagesFragmentBinding(card, arrow, icon, text, card, 6)
                            return OptionViewHolder(binding)
                        }
                    }
                }
                // Reached only when one of the three lookups returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = inflater.inflate(CorporateR.layout.payment_menu_section_item, parent, false)
                // The section layout needs only its name text view, and a missing one fails at
                // once with its resource name.
                val name = ViewBindings.findChildViewById(view, CorporateR.id.name) as StyleableTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                                view.resources.getResourceName(CorporateR.id.name)
                    )
                // 1 selects the section item layout of the shared binding class
                val binding = LayoutTextBinding(view as ConstraintLayout, name, 1)
                SectionViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is OptionViewHolder -> {
                // The cast relies on getItemViewType giving this position the option layout; a
                // non-Section item that is not a PaymentOption throws ClassCastException here.
                item as PaymentMenuItem.PaymentOption
                // Stored on the holder so a later click reports the item shown now, since holders
                // are reused for other positions.
                holder.item = item
                (holder.binding.packagesList as StyleableCardView).apply {
                    // Both branches set elevation and style, so a recycled card never keeps the
                    // look of its previous item: main options get the default card elevation,
                    // others are flat.
                    if (item.item.mainOption) {
                        cardElevation =
                            holder.itemView.context.resources
                                .getDimension(R.dimen.cardview_default_elevation)
                        setStyle("StyleableCardView.TokenMenuItemBackground")
                    } else {
                        cardElevation = 0f
                        setStyle("StyleableCardView.TokenMenuItemSecondaryBackground")
                    }
                }
                (holder.binding.shimmerLayout as StyleableTextView).text = item.item.page.title?.text
                // With a null icon class the button's image is cleared.
                val iconButton = holder.binding.lnceView as StyleableImageButton
                val iconCssClass = item.item.page.iconCssClass
                // Clearing the image also stops a recycled button from showing the previous
                // option's icon.
                if (iconCssClass != null) iconButton.loadImage(iconCssClass) else iconButton.setImageDrawable(null)
            }
            is SectionViewHolder -> {
                item as PaymentMenuItem.Section

                holder.binding.textView.text = item.name
            }
        }

    }

    /**
     * Using layout ids as view types lets onCreateViewHolder inflate directly by that id; every
     * item that is not a Section counts as an option.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PaymentMenuItem.Section -> CorporateR.layout.payment_menu_section_item

            else -> CorporateR.layout.payment_menu_option_item
        }
    }

    companion object {
        private const val VIEW_TYPE = 0
    }

    inner class SectionViewHolder(val binding: LayoutTextBinding) :
        RecyclerView.ViewHolder(binding.layout)

    inner class OptionViewHolder(val binding: PackagesFragmentBinding) :
        RecyclerView.ViewHolder(binding.rootView as StyleableCardView) {
        var item: PaymentMenuItem.PaymentOption? = null

        init {
            // item!! relies on onBindViewHolder having set the item before the row can be clicked.
            itemView.setOnClickListener { onItemClick(it, item!!) }
        }
    }
}
