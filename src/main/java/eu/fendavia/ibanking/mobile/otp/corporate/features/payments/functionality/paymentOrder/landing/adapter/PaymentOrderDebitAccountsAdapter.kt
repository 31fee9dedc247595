/*
 * Binds each AuthorizedActiveDebitAccount to a card showing a product icon, a display name, the
 * formatted account number, the available balance split into whole and decimal parts, and the
 * description. ListAdapter diffs submitted lists with AccountDiffCallback, and Koin supplies the
 * ImageSource that AccountIcon uses to resolve icons.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrder.landing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentOrderLandingItemBinding
import amounts.formatDecimalPart
import amounts.formatIntegerPart
import app.accounts.diff.AccountDiffCallback
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.common.AccountIcon
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AuthorizedActiveDebitAccount
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import app.image.ImageSource
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage

class PaymentOrderDebitAccountsAdapter : ListAdapter<AuthorizedActiveDebitAccount, PaymentOrderDebitAccountsAdapter.PaymentOrderDebitAccountsViewHolder>(
    AccountDiffCallback.INSTANCE
), KoinComponent {

    private val secureStorage: SecureStorage by inject()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOrderDebitAccountsViewHolder {
        return PaymentOrderDebitAccountsViewHolder(PaymentOrderLandingItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    /**
     * Wraps the generated binding, with its card as the item view that the RecyclerView recycles.
     */
    inner class PaymentOrderDebitAccountsViewHolder(val binding: PaymentOrderLandingItemBinding) : RecyclerView.ViewHolder(binding.card)

    /**
     * Resolved through Koin on first access, which is the first bind, and reused for every later
     * item.
     */
    val lazyRepository: Lazy<ImageSource> = inject()

    override fun onBindViewHolder(holder: PaymentOrderDebitAccountsViewHolder, position: Int) {
        val debitAccount = getItem(position)

        /**
         * The icon is picked by productCodeCore and arrives through the callback; the helper gets
         * the context and image source only through weak references.
         */
        AccountIcon(WeakReference(holder.itemView.context), WeakReference(lazyRepository.value)).setIcon(debitAccount.productCodeCore) { drawable ->
            holder.binding.iconView.setImageDrawable(drawable)
        }

        // Prefer the custom name unless it just repeats the account number, then the account type
        holder.binding.detailText.text = if (debitAccount.accountCustomName.isValidText() && debitAccount.accountCustomName != debitAccount.accountNumber) {
            // For example, custom name "Main" with number "123" shows "Main"; a custom name equal
            // to "123" falls through to accountType, and if that is not valid text either, the
            // formatted number is shown.
            debitAccount.accountCustomName
        } else if (debitAccount.accountType.isValidText()) {
            debitAccount.accountType
        } else {
            debitAccount.accountNumberFormatted
        }

        /**
         * The formatted number is always shown here, even when it already fills detailText.
         */
        holder.binding.statusText.text = debitAccount.accountNumberFormatted
        /**
         * The same availableBalance fills two views: dateText (the layout's balance_int) gets the
         * whole part and amountText (its balance_decimal) the decimal part.
         */
        holder.binding.dateText.text = debitAccount.availableBalance.formatIntegerPart()
        holder.binding.amountText.text = debitAccount.availableBalance.formatDecimalPart();

        holder.binding.titleText.text = debitAccount.accountDescription
    }
}
