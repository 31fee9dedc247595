/*
 * Shows a list of Page items in a RecyclerView using two row layouts. A row gets the featured
 * layout when its page metadata has a "viewType" property equal to "featured". getItemViewType
 * returns a layout resource id, and onCreateViewHolder uses that id to inflate the matching
 * binding. onBindViewHolder fills each row's icon and title, plus a subtitle read from
 * SecureStorage under "MyFinances" with the key "subtitle_" followed by the page url. Each holder
 * keeps its bound page, so a tap calls onItemClick with the current row's page.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ItemMyFinancesMenuSimpleBinding
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ItemMyFinancesMenuFeaturedBinding
import storage.SecureStorage

import com.seldedex.holos.data.model.response.layout.Page

import eu.fendavia.iBanking.mobile.SOG.Corporate.R

import layout.pages.PageDiffCallback

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class MyFinancesMenuAdapter(
    private val onItemClick: (Page) -> Unit
) : ListAdapter<Page, RecyclerView.ViewHolder>(PageDiffCallback.INSTANCE), KoinComponent {

    /**
     * Koin's inject() is lazy, so the storage is resolved on first use during binding, not at
     * construction.
     */
    private val stringProvider: SecureStorage by inject()

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type. Only the first "viewType" property is checked,
        // and missing metadata, a missing property or any other value all give the simple layout.
        return if (getItem(position).metadata?.metaProperties?.firstOrNull { i -> i.name == "viewType" }?.value == "featured") {
            R.layout.item_my_finances_menu_featured
        } else R.layout.item_my_finances_menu_simple
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SimpleViewHolder -> with(holder.binding) {
                // Holders are recycled, so the page must be reassigned on every bind or a tap
                // would report an earlier row's page.
                holder.page = item

                item.iconCssClass?.let {
                    itemName.loadImage(it)
                } ?: itemName.setImageDrawable(null)

                // For example, url "budget" looks up the key "subtitle_budget".
                itemNumber.text = stringProvider.getString("MyFinances", "subtitle_${item.url}")
                itemSwitch.text = item.title?.text
            }

            is FeaturedViewHolder -> with(holder.binding) {
                holder.page = item

                item.iconCssClass?.let {
                    valueView2.loadImage(it)
                } ?: valueView2.setImageDrawable(null)
                separatorView.text = item.title?.text
                containerView.text = stringProvider.getString("MyFinances", "subtitle_${item.url}")
                // For example, url "budget" loads "img_pfm_meni_budget.png".
                keyView.loadImage("img_pfm_meni_${item.url}.png")
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Any view type other than the featured layout id falls through to the simple layout.
            R.layout.item_my_finances_menu_featured -> FeaturedViewHolder(
                ItemMyFinancesMenuFeaturedBinding.bind(
                    inflater.inflate(
                        R.layout.item_my_finances_menu_featured,
                        parent,
                        false
                    )
                )
            )

            else -> SimpleViewHolder(
                ItemMyFinancesMenuSimpleBinding.bind(
                    inflater.inflate(
                        R.layout.item_my_finances_menu_simple,
                        parent,
                        false
                    )
                )
            )
        }
    }

    /**
     * It is an inner class so the click listener can reach the adapter's onItemClick.
     */
    inner class SimpleViewHolder(val binding: ItemMyFinancesMenuSimpleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var page: Page? = null
        init {
            itemView.setOnClickListener {
                // The null check ignores taps that arrive before the holder's first bind.
                page?.let { onItemClick(it) }

            }
        }
    }

    inner class FeaturedViewHolder(val binding: ItemMyFinancesMenuFeaturedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var page: Page? = null
        init {
            itemView.setOnClickListener {
                page?.let { onItemClick(it) }

            }
        }
    }
}
