/*
 * Fills each row of the currency picker with an icon, the currency code and a description, and
 * outlines the row whose code matches the selected one. Each view holder keeps the item it
 * currently shows, so a click reports the bound item through the callback given to the adapter.
 * Descriptions come from SecureStorage, which is injected through Koin.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.subFunctionality.calculator.view.IconCurrencyPickerModel
import moduleinstall.ChooseCurrencyBottomSheetItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage

class ChooseCurrencyBottomSheetAdapter(
    private val items: List<IconCurrencyPickerModel>,
    private val selectedCode: String,
    private val onItemClick: (view: View, item: IconCurrencyPickerModel) -> Unit
) : RecyclerView.Adapter<ChooseCurrencyBottomSheetAdapter.CurrencyViewHolder>(), KoinComponent {

    /**
     * Resolved lazily on first use, which is the first onBindViewHolder call.
     */
    private val secureStorage by inject<SecureStorage>()

    class CurrencyViewHolder(
        val binding: ChooseCurrencyBottomSheetItemBinding,
        private val itemClickListener: (view: View, item: IconCurrencyPickerModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        // Null until the first bind, so any click before then is ignored.
        var item: IconCurrencyPickerModel? = null

        init {
            // The listener is set once per holder and reads item at click time, so it follows the
            // holder when it is rebound to another position.
            itemView.setOnClickListener {
                item?.let {
                    itemClickListener.invoke(itemView, it)
                }
            }
        }

        companion object {
            private const val DEFAULT_VALUE = 0
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val binding = ChooseCurrencyBottomSheetItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return CurrencyViewHolder(binding, onItemClick)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val item = items[position]
        holder.item = item

        // The file name is built from the lowercased code. For example, "EUR" gives
        // ic_currency_code_eur.png, while a null code puts "null" into the name.
        holder.binding.icon.loadImage("ic_currency_code_${item.currencyCode?.lowercase()}.png")

        holder.binding.currencyCode.setText(item.currencyCode)
        // Looked up in the "Calculator" section under the lowercased code plus "Description". For
        // example, "EUR" gives "eurDescription".
        holder.binding.description.setText(
            secureStorage.getText(
                "Calculator",
                "${item.currencyCode?.lowercase()}Description"
            )
        )

       // Both branches set a background, so a recycled holder never keeps the selected outline
       // from an earlier row.
       if (item.currencyCode == selectedCode) {
           holder.binding.container.background = ContextCompat.getDrawable(
               holder.itemView.context,
               R.drawable.outline_drop_down_bottom_sheet_item_selected_bg
           )
        } else {
           holder.binding.container.background = ContextCompat.getDrawable(
               holder.itemView.context,
               R.drawable.outline_drop_down_bottom_sheet_item_bg
           )
       }

    }

}
