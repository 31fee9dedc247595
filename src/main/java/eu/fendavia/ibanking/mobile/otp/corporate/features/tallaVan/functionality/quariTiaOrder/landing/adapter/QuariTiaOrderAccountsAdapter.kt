/*
 * Shows foreign-order accounts as cards, one row per ForeignOrderAccount, and applies list updates
 * through the shared diff callback instance. onCreateViewHolder inflates the row binding.
 * onBindViewHolder fills it with the account's icon, type, formatted number, balance and currency.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.functionality.quariTiaOrder.landing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.PaymentOrderLandingItemBinding
import app.core2.AmountFormatter
import app.image.ImageSource

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.common.AccountIcon
import eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response.ForeignOrderAccount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber

import symelia.ForeignOrderAccountDiffCallback

import java.lang.ref.WeakReference

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QuariTiaOrderAccountsAdapter : ListAdapter<ForeignOrderAccount, QuariTiaOrderAccountsAdapter.QuariTiaOrderAccountsViewHolder>(
    ForeignOrderAccountDiffCallback.instance
), KoinComponent {

    /**
     * Koin's inject() resolves this lazily, on the first bind that reads it, and every row's icon
     * loader then uses the same instance.
     */
    private val repositoryLazy: ImageSource by inject()

    override fun onBindViewHolder(holder: QuariTiaOrderAccountsViewHolder, position: Int) {
        val item = getItem(position)

        // A new AccountIcon is built on every bind and holds only weak references, so it keeps
        // neither the context nor the image source alive.
        val accountIcon = AccountIcon(WeakReference(holder.itemView.context), WeakReference(repositoryLazy))

        // The icon is looked up by product code, and the callback puts the drawable into this
        // holder's icon view.
        accountIcon.setIcon(item.productCodeCore) { drawable ->
            holder.binding.iconView.setImageDrawable(drawable)
        }

        holder.binding.detailText.text = item.accountType
        holder.binding.statusText.text = formatAccountNumber(item.accountNumber)

        // The row layout is reused from another screen: the date field (its balance_int) shows the
        // primary balance format, the amount field (its balance_decimal) the secondary, and the
        // status field the account number.
        holder.binding.dateText.text = AmountFormatter.formatPrimary(item.availableBalance ?: 0.0)
        // A null balance reaches this formatter unchanged, while the primary format on the line
        // above receives 0.0 instead.
        holder.binding.amountText.text = AmountFormatter.formatSecondary(item.availableBalance)
        holder.binding.titleText.text = item.currencyCode
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuariTiaOrderAccountsViewHolder {
        return QuariTiaOrderAccountsViewHolder(
            PaymentOrderLandingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    /**
     * The holder keeps the binding so binding code can reach each field, and the binding's card is
     * its item view.
     */
    inner class QuariTiaOrderAccountsViewHolder(val binding: PaymentOrderLandingItemBinding) :
        RecyclerView.ViewHolder(binding.card)
}
