/*
 * Shows each promo banner as a plain TextView holding the banner's url. ListAdapter diffs each
 * submitted list with Diff, so only rows whose banner changed are rebound.
 */
package kv

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import promo.PromoContent.PromoItem

/** The login screen's promo banners; a tap hands the banner to [onClick]. */
class BannerAdapter(private val onClick: (PromoItem) -> Unit) :
    ListAdapter<PromoItem, BannerAdapter.BannerViewHolder>(Diff) {

    class BannerViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BannerViewHolder(
        TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val banner = getItem(position)
        holder.view.text = banner.url
        // The listener captures the banner bound at this moment, so a tap reports the banner last
        // bound to the row.
        holder.view.setOnClickListener { onClick(banner) }
    }

    private object Diff : DiffUtil.ItemCallback<PromoItem>() {
        /**
         * Rows count as the same banner when their urls match. Contents are compared with equals,
         * so any changed field rebinds the row.
         */
        override fun areItemsTheSame(oldItem: PromoItem, newItem: PromoItem) = oldItem.url == newItem.url
        override fun areContentsTheSame(oldItem: PromoItem, newItem: PromoItem) = oldItem == newItem
    }
}
