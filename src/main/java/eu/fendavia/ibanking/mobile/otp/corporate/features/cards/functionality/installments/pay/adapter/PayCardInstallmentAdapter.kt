/*
 * Lists a card's future installments as rows with a checkbox image, due date, status, amount and
 * currency. Rows render straight from modelList, and tapping an enabled row's checkbox flips
 * isChecked on that list entry in place. The tap then redraws the row and reports the new state
 * through onItemChecked. Labels come from SecureStorage, injected through Koin. Each view holder
 * stores the item and position that onBindViewHolder gives it, so its click handler only works
 * after a bind.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import storage.SecureStorage
import formatting.DateFormats
import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response.CardFutureInstallment
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAmount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.reformatDate
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import kotlin.properties.Delegates
import app.binding.PayCardInstallmentItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PayCardInstallmentAdapter(
    val modelList: List<CardFutureInstallment>,
    val onItemChecked: (checked:Int) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, which is the first bind.
     */
    private val languageApi: SecureStorage by inject()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // PayCardInstallmentViewHolder.
        with(holder as PayCardInstallmentViewHolder) {
            // Both fields must be set before any tap, since the click listener reads them rather
            // than capturing values.
            item = modelList[position]
            positionIndex = position

            // The image depends on both flags. An item that is not enabled always gets the disabled
            // image, whatever isChecked says.
            binding.checkbox.loadImage(
                when {
                    item.enabled && item.isChecked -> "ic_checkbox_on.png"
                    item.enabled && !item.isChecked -> "ic_checkbox_off.png"
                    else -> "ic_checkbox_disabled.png"
                }
            )
            // The localized text is used as a format pattern, and installmentNumber is substituted
            // into it.
            binding.installmentNo.text = String.format(languageApi.getText("PayCardInstallment","installmentNo"), item.installmentNumber)
            binding.date.text = item.installmentDueDate?.reformatDate(DateFormats.isoDateTimeFormat, DateFormats.dotDateFormat)
            // The status value itself serves as the text key within the "PayCardInstallment"
            // section, and a null status leaves the field null.
            binding.status.text = item.status?.let { languageApi.getText("PayCardInstallment", it) }
            binding.amount.text = item.installmentAmount?.formatAmount()
            binding.currency.text = item.currency
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PayCardInstallmentViewHolder(
            PayCardInstallmentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )

    override fun getItemCount() = modelList.size

    inner class PayCardInstallmentViewHolder(val binding: PayCardInstallmentItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var item: CardFutureInstallment
        /**
         * Delegates.notNull throws IllegalStateException if this is read before onBindViewHolder
         * assigns it.
         */
        var positionIndex by Delegates.notNull<Int>()

        init {
            // Registered once per holder. Because holders are recycled, the handler looks up the
            // current item and position at tap time.
            binding.checkbox.setSafeOnClickListener {
                // Disabled rows ignore taps, matching the disabled image they always receive.
                if (!item.enabled)
                    return@setSafeOnClickListener

                // This toggles the shared list entry, the same object bound as item.
                // notifyItemChanged then re-runs onBindViewHolder so the checkbox image follows
                // the new flag.
                modelList[positionIndex].isChecked = !modelList[positionIndex].isChecked
                notifyItemChanged(positionIndex)
                // Reports the state after the toggle: -1 when the entry is now checked, -2 when it
                // is now unchecked.
                onItemChecked(if (modelList[positionIndex].isChecked) -1 else -2)
            }
        }
    }
}
