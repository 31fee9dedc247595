/*
 * Shows a list of ForeignOrderAccount entries as RecyclerView cards, one card per list element.
 * onCreateViewHolder inflates the card binding, and onBindViewHolder fills it from
 * accounts[position]: an icon chosen by product code, the account type, the formatted account
 * number, and the available balance split into parts beside the currency code. The accounts list
 * is the only data both getItemCount and onBindViewHolder read, and assigning it here triggers no
 * adapter notification.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.soldaZo.functionality.landing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentOrderLandingItemBinding
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.common.AccountIcon
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.ForeignOrderAccount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import app.core2.AmountFormatter
import app.image.ImageSource
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage

class SoldaZoDebitAccountsAdapter : RecyclerView.Adapter<SoldaZoDebitAccountsAdapter.SoldaZoDebitAccountsViewHolder>(), KoinComponent {
    private val _secureStorage by inject<SecureStorage>()
    /**
     * Passed to AccountIcon to load the card's icon.
     */
    private val _imageSource by inject<ImageSource>()

    var accounts: List<ForeignOrderAccount> = listOf()

    inner class SoldaZoDebitAccountsViewHolder(val binding: PaymentOrderLandingItemBinding) : RecyclerView.ViewHolder(binding.card)

    override fun onBindViewHolder(holder: SoldaZoDebitAccountsViewHolder, position: Int) {
        // Position stays within range as long as getItemCount, which reads this same list, agreed
        // with it at layout time.
        val item = accounts[position]

        // Context and image source are wrapped in weak references, so the icon helper does not
        // hold the view's context strongly.
        val icon = AccountIcon(
            WeakReference(holder.itemView.context),
            WeakReference(_imageSource)
        )

        // The drawable arrives through the callback rather than as a return value and is set on
        // this holder's icon view.
        icon.setIcon(item.productCodeCore) { drawable ->
            holder.binding.iconView.setImageDrawable(drawable)
        }

        holder.binding.detailText.text = item.accountType
        holder.binding.statusText.text = item.accountNumber.formatAccountNumber()

        // The balance is split: dateText gets the integer part and amountText the decimal part,
        // whatever the view names suggest.
        holder.binding.dateText.text = AmountFormatter.integerPart(item.availableBalance)
        holder.binding.amountText.text = AmountFormatter.decimalPart(item.availableBalance)
        holder.binding.titleText.text = item.currencyCode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoldaZoDebitAccountsViewHolder {
        return SoldaZoDebitAccountsViewHolder(
            PaymentOrderLandingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun getItemCount(): Int = accounts.size
}
