/*
 * Shows authorized debit assets in a RecyclerView, one row per entry in items, with a single view
 * holder type that wraps the inflated row binding. onCreateViewHolder inflates each row and
 * onBindViewHolder fills it. Debit-account rows get an account icon from AccountIcon, backed by
 * the injected ImageSource; every other asset type shows a card view whose icon follows the card
 * type. Every row shows its name, formatted number, balance and currency code.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.ActiveDebitAssetsItemBinding

import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.common.AccountIcon
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response.AuthorizedActiveDebitAssets
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show

import amounts.formatDecimalPart
import amounts.formatIntegerPart

import app.image.ImageSource

import java.lang.ref.WeakReference

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import storage.SecureStorage

class InternalTransferAuthorizedActiveDebitAssetsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val secureStorage by inject<SecureStorage>()
    /**
     * Image source passed to AccountIcon when binding debit-account rows.
     */
    private val repository by inject<ImageSource>()
    /**
     * Both the row count and each bound row are read from this list by adapter position.
     */
    var items: List<AuthorizedActiveDebitAssets> = emptyList()

    inner class InternalTransferAuthorizedActiveDebitAccountsViewHolder(val binding: ActiveDebitAssetsItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ActiveDebitAssetsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InternalTransferAuthorizedActiveDebitAccountsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder returns only this holder type, whatever the
        // viewType.
        val item_holder = holder as InternalTransferAuthorizedActiveDebitAccountsViewHolder
        // Each branch shows one icon view and hides the other, so a recycled holder never keeps
        // the previous row's visibility.
        if (item.assetType == AssetType.DEBIT_ACCOUNT) {
            item_holder.binding.landingDebitAccountIcon.show()
            item_holder.binding.landingDebitCardCardView.hide()
            // The context and image source are passed as weak references, and the drawable is
            // delivered through the callback.
            AccountIcon(
                WeakReference(item_holder.itemView.context),
                WeakReference(repository)
            ).setIcon(item.productCodeCore) {
                item_holder.binding.landingDebitAccountIcon.setImageDrawable(
                    it
                )
            }
        } else {
            item_holder.binding.landingDebitAccountIcon.hide()
            item_holder.binding.landingDebitCardCardView.show()
            item_holder.binding.landingDebitCardIcon.setIconByCardType(item.type, false)
        }

        // The resolver picks the name from the whole item rather than from a single field.
        item_holder.binding.landingDebitAccountName.setText(AuthorizedActiveDebitAssets.DisplayNameResolver.pickDisplayName(item))
        item_holder.binding.landingDebitAccountNumber.setText(item.numberFormatted)
        // The balance is split across two views, with the integer and decimal parts formatted
        // separately.
        item_holder.binding.landingDebitAccountBalanceInt.setText(
            item.balance.formatIntegerPart()
        )
        item_holder.binding.landingDebitAccountBalanceDecimal.setText(
            item.balance.formatDecimalPart()
        )
        item_holder.binding.landingDebitAccountBalanceCurrency.setText(
            item.currencyCode
        )

    }
}
