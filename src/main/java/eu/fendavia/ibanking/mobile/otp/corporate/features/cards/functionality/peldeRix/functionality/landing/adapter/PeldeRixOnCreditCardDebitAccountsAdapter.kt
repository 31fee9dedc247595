/*
 * Fills RecyclerView rows with debit accounts. Each row gets an icon looked up from the account's
 * product code, a display name, the formatted account number, and the available balance shown as
 * an integer part, a decimal part and a currency code. Rows are built from the public accounts
 * list, and Koin injects the image source that the icon lookup uses.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.peldeRix.functionality.landing.adapter

import binding.EarlyRepaymentOnCreditCardLandingItemBinding
import storage.SecureStorage
import app.core2.AmountFormatter
import app.image.ImageSource
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.common.AccountIcon
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PeldeRixOnCreditCardDebitAccountsAdapter : RecyclerView.Adapter<PeldeRixOnCreditCardDebitAccountsAdapter.PeldeRixOnCreditCardDebitAccountsViewHolder>(),
    KoinComponent {

    private val XMLStorage: SecureStorage by inject()
    private val repository: ImageSource by inject()

    /**
     * Assigning a new list does not redraw anything. getItemCount and onBindViewHolder read this
     * list directly, so the caller must notify the adapter after replacing it.
     */
    var accounts: List<AuthorizedActiveDebitAccount> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeldeRixOnCreditCardDebitAccountsViewHolder {
        val binding = EarlyRepaymentOnCreditCardLandingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PeldeRixOnCreditCardDebitAccountsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PeldeRixOnCreditCardDebitAccountsViewHolder, position: Int) {
        val data = accounts[position]

        // The drawable is applied in the callback rather than returned. The context and image
        // source are passed as weak references.
        AccountIcon(WeakReference(holder.itemView.context), WeakReference(repository)).setIcon(data.productCodeCore) {
            holder.binding.icon.setImageDrawable(it)
        }

        // Prefer a custom name that differs from the account number, then the account type, then the formatted number
        holder.binding.name.text = when {
            // A custom name only wins when it is valid and differs from the raw number. For
            // example, a custom name "Savings" on account "123" shows "Savings", but a custom name
            // "123" falls through to the account type, and then to the formatted number.
            data.accountCustomName.isValidText() && data.accountCustomName != data.accountNumber -> data.accountCustomName
            data.accountType.isValidText() -> data.accountType
            else -> data.accountNumberFormatted
        }

        holder.binding.number.text = data.accountNumberFormatted
        // The same availableBalance is formatted twice, into separate whole and fractional views,
        // so the two parts stay consistent.
        holder.binding.balanceInt.text = AmountFormatter.formatInt(data.availableBalance)
        holder.binding.balanceDecimal.text = AmountFormatter.formatDecimal(data.availableBalance)
        holder.binding.balanceCurrency.text = data.currencyCode

    }

    override fun getItemCount(): Int = accounts.size

    /**
     * Exposes the binding so onBindViewHolder can reach the row's views without lookups.
     */
    inner class PeldeRixOnCreditCardDebitAccountsViewHolder(val binding: EarlyRepaymentOnCreditCardLandingItemBinding) : RecyclerView.ViewHolder(binding.root) {}
}
