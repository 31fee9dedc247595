/*
 * The item's own viewType picks the holder. getItemViewType returns it, onCreateViewHolder
 * inflates the closing-row layout for 1 and the key-value layout for any other value, and
 * onBindViewHolder fills only key-value holders. Key texts come from SecureStorage.getText through
 * the languageApi field.
 */
package app.quaritia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentConfirmationItemBinding
import app.binding.PaymentConfirmationItemBinding2
import app.payments2.QuariTiaKeyValue
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import storage.SecureStorage

/**
 * The foreign payment order's confirmation rows: a row of view type 0 shows its key's text (group
 * "QuariTia.Confirmation", none for a blank key) with value1 and, when given, value2; a row of view
 * type 1 is the list's closing row.
 */
class QuariTiaConfirmationAdapter(
    private val items: List<QuariTiaKeyValue>,
    private val languageApi: SecureStorage
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class RowViewHolder(val binding: PaymentConfirmationItemBinding2) : RecyclerView.ViewHolder(binding.rootView)

    class FooterViewHolder(binding: PaymentConfirmationItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) FooterViewHolder(PaymentConfirmationItemBinding.inflate(inflater, parent))
        else RowViewHolder(PaymentConfirmationItemBinding2.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Closing rows carry no item data, so they stay as inflated.
        if (holder !is RowViewHolder) return
        val item = items[position]
        val key = holder.binding.confirmationItemKey as StyleableTextView
        // A blank key skips the lookup. When the lookup itself returns a blank text, the next line
        // hides the key view too.
        key.text = if (item.key.isBlank()) "" else languageApi.getText("QuariTia.Confirmation", item.key)
        // Visibility is set in both directions on every bind, because a recycled holder may still
        // be GONE from an earlier row.
        key.visibility = if (key.text.isNullOrBlank()) View.GONE else View.VISIBLE
        (holder.binding.confirmationItemValue1 as StyleableTextView).text = item.value1
        val value2 = holder.binding.confirmationItemValue2 as StyleableTextView
        // Only null hides value2. For example, value2 = "" shows an empty visible view, while
        // value2 = null gives GONE, because the visibility test checks for null and not for
        // blankness.
        value2.text = item.value2 ?: ""
        value2.visibility = if (item.value2 == null) View.GONE else View.VISIBLE
    }
}
