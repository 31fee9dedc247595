/*
 * Shows a list of Page items as cards, each with an image, a subtitle and a title, and passes a
 * tapped card's page to the onPageClick callback. onCreateViewHolder inflates the item layout,
 * finds its required child views and wraps them in a binding. onBindViewHolder fills a holder from
 * the page at a position and stores that page on the holder, where its click listener later reads
 * it. PageDiffCallback.INSTANCE decides how the list diffs.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.seldedex.holos.data.model.response.layout.Page
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.PfmSettingsItemBinding
import layout.pages.PageDiffCallback
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.cardView.StyleableCardView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage
import app.barcode.ViewInflater

class PfmSettingsAdapter(val onPageClick: (Page) -> Unit) : ListAdapter<Page, PfmSettingsAdapter.PfmSettingsItemHolder>(PageDiffCallback.INSTANCE), KoinComponent {

    /**
     * Koin resolves this lazily, on first access, which is the first bind.
     */
    val localizer by inject<SecureStorage>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PfmSettingsItemHolder {
        val view = ViewInflater.inflate(parent, R.layout.pfm_settings_item, parent, false)
        // id of the first required view that could not be found
        var missingId = R.id.arrow
        val arrow = ViewBindings.findChildViewById(view, R.id.arrow) as StyleableImageView?
        if (arrow != null) {
            // missingId is set before each lookup, so if a lookup returns null, the exception
            // names that view.
            missingId = com.karumi.dexter.R.id.icon
            val icon = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.icon) as StyleableImageButton?
            if (icon != null) {
                missingId = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById(view, R.id.subtitle) as StyleableTextView?
                if (subtitle != null) {
                    missingId = com.karumi.dexter.R.id.title
                    val title = ViewBindings.findChildViewById(view, com.karumi.dexter.R.id.title) as StyleableTextView?
                    if (title != null) {
                        // The layout's root view must be a StyleableCardView, or this cast throws
                        // ClassCastException.
                        val cardView = view as StyleableCardView
                        val binding = PfmSettingsItemBinding(cardView, arrow, icon, subtitle, title, 14)
                        return PfmSettingsItemHolder(binding)
                    }
                }
            }
        }
        // This is reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: PfmSettingsItemHolder, position: Int) {
        // The subtitle is looked up under "MyFinances" with a key built from the url; for example,
        // url "budget" gives "subtitle_budget".
        getItem(position).let { page ->
            holder.page = page
            // When iconCssClass is null, the drawable is cleared so a recycled holder does not
            // keep the previous page's image.
            page.iconCssClass?.let { (holder.binding.third as StyleableImageButton).loadImage(it) }
                ?: (holder.binding.third as StyleableImageButton).setImageDrawable(null)
            (holder.binding.fourth as StyleableTextView).text = localizer.getText("MyFinances", "subtitle_${page.url}")
            (holder.binding.fifth as StyleableTextView).text = page.title?.text
        }
    }

    inner class PfmSettingsItemHolder(val binding: PfmSettingsItemBinding) : RecyclerView.ViewHolder(binding.cardView) {

        /**
         * This stays null until the first bind, so taps before then do nothing.
         */
        var page: Page? = null

        init {
            itemView.setOnClickListener {
                page?.let { page -> onPageClick(page) }
            }
        }
    }
}
