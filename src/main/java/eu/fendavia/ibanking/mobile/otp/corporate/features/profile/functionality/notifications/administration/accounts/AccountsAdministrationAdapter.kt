/*
 * Shows VisibleAccountsData rows in a RecyclerView, each with an icon, a name, a formatted number,
 * an owner label and a visibility switch. The caller assigns the accounts list. onBindViewHolder
 * fills each row's binding from that list and stores the row's account on its holder. Tapping a
 * switch passes that account to onAccountClick, then rebinds every row with the same account
 * number, so the switch is set again from isVisible.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.notifications.administration.accounts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import app.barcode.BarcodeItemViewHolder
import storage.SecureStorage
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleAccountsData
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener

class AccountsAdministrationAdapter(
    private val languageApi: SecureStorage,
    private val nightMode: Boolean,
    private val onAccountClick: (VisibleAccountsData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this plain var does not notify the adapter, so the caller must trigger a refresh
     * afterwards.
     */
    var accounts: List<VisibleAccountsData> = ArrayList()

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AccountAdministrationViewHolder(
            BarcodeItemViewHolder.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only AccountAdministrationViewHolder,
        // whatever the view type.
        val holder = viewHolder as AccountAdministrationViewHolder
        val account = accounts[position]
        // The switch listener reads this property at click time, so it always reports the account
        // from the latest bind.
        holder.account = account

        if (nightMode) (holder.binding.icon as StyleableImageView).loadImage("ic_racuni_night.png")
        else (holder.binding.icon as StyleableImageView).loadImage("ic_racuni.png")

        // Any non-null customName is shown; productName is used only when customName is null. An
        // owner value of 1 selects the "owner" translation key and any other value
        // "authorizedPerson". An isVisible value of 1 checks the switch and anything else leaves
        // it unchecked.
        if (account.customName != null) (holder.binding.itemName as StyleableTextView).text = account.customName
        else (holder.binding.itemName as StyleableTextView).text = account.productName

        (holder.binding.itemNumber as StyleableTextView).text = formatAccountNumber(account.accountNumber)
        (holder.binding.isOwner as StyleableTextView).text =
            if (holder.account.owner == 1) IPSDataMapper.translations.getText("Profile.DefaultAccount", "owner")
            else IPSDataMapper.translations.getText("Profile.DefaultAccount", "authorizedPerson")

        (holder.binding.itemSwitch as SwitchCompat).isChecked = account.isVisible == 1
    }

    inner class AccountAdministrationViewHolder(
        val binding: BarcodeItemViewHolder
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind before the row can be tapped; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var account: VisibleAccountsData

        init {
            (binding.itemSwitch as SwitchCompat).setSafeOnClickListener {
                // The callback runs first, so the rebound rows show whatever it changed.
                onAccountClick.invoke(account)

                // Refresh every row that shows the same account
                accounts.withIndex().forEach { (index, item) ->
                    if (account.accountNumber == item.accountNumber) {
                        // For example, if rows 0 and 3 share an account number, tapping row 0
                        // redraws both rows.
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
