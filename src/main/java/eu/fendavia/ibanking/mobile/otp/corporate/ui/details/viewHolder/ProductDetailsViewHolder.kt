/*
 * Binds one ProductDetails row to a button panel: label and value fill the title and subtitle, the
 * action button appears only when an icon is given, and the subtitle's style (and, for status
 * rows, its text) is chosen by matching the label against translated strings from languageApi.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.details.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonPanelBinding
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.toLowerCaseLocale
import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import storage.SecureStorage

internal class ProductDetailsViewHolder(
    private val binding: ButtonPanelBinding,
    private val languageApi: SecureStorage,
    private val itemClickListener: Function2<@ParameterName(name = "view") View, @ParameterName(name = "item") ProductDetails, Unit>
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: ProductDetails

    fun bind(item: ProductDetails) {
        this.item = item
        binding.titleView.setText(item.label)
        binding.subtitleView.setText(item.value)

        // Only null hides the button; an empty icon string still shows it and is passed to
        // loadImage.
        if (item.actionIcon != null) {
            binding.actionButton.show()
            binding.actionButton.loadImage(item.actionIcon!!)
            // The listener is set again on every bind, so a recycled holder reports the item it
            // currently shows.
            binding.actionButton.setSafeOnClickListener {
                itemClickListener(it, item)
            }
        } else {
            binding.actionButton.hide()
        }

        // translated labels may start with a numeric prefix such as "1.", which is stripped before comparing
        if (item.label == languageApi.getText("AccountDetails", "AccountStatus").replace("^[0-9]+\\.".toRegex(), "")) {
            // Values are lower-cased before matching, so "Effective" and "EFFECTIVE" both get the
            // translated text and the active style; any other value keeps its raw text with the
            // plain style.
            if (item.value?.toLowerCaseLocale() == "effective") {
                binding.subtitleView.setStyle("StyleableTextView.ProductDetails.ActiveValueStyle")
                binding.subtitleView.setText(languageApi.getText("AccountDetails", "effective"))
            } else if (item.value?.toLowerCaseLocale() == "suspended") {
                binding.subtitleView.setStyle("StyleableTextView.ProductDetails.BlockedValueStyle")
                binding.subtitleView.setText(languageApi.getText("AccountDetails", "suspended"))
            } else {
                binding.subtitleView.setStyle("StyleableTextView.ProductDetails.ValueStyle")
            }
        } else if (item.label == languageApi.getText("CardDetails", "Status").replace("^[0-9]+\\.".toRegex(), "")) {
            // Card status uses its own pair of raw values and translation keys and is handled the
            // same way as account status.
            if (item.value?.toLowerCaseLocale() == "aktivna") {
                binding.subtitleView.setStyle("StyleableTextView.ProductDetails.ActiveValueStyle")
                binding.subtitleView.setText(languageApi.getText("CardDetails", "valid"))
            } else if (item.value?.toLowerCaseLocale() == "blokirana") {
                binding.subtitleView.setStyle("StyleableTextView.ProductDetails.BlockedValueStyle")
                binding.subtitleView.setText(languageApi.getText("CardDetails", "blocked"))
            } else {
                binding.subtitleView.setStyle("StyleableTextView.ProductDetails.ValueStyle")
            }
        } else if (item.label != languageApi.getText("CardDetails", "AvailableBalance").replace("^[0-9]+\\.".toRegex(), "")) {
            // Reached for every label except available balance; this label is compared with the
            // translation exactly as returned, with no prefix stripped.
            if (item.label ==
                languageApi.getText("LoanDetails",
                    "RemainingDebt")
            ) {
                binding.subtitleView.setStyle("StyleableTextView.ProductDetails.BoldValueStyle")
            } else {
                binding.subtitleView.setStyle("StyleableTextView.ProductDetails.ValueStyle")
            }
        } else {
            binding.subtitleView.setStyle("StyleableTextView.ProductDetails.ValueStyle")
        }
    }
}
