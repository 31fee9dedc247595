/*
 * Binds a fixed list of account balance items into RecyclerView rows, each showing an icon, a
 * name, the formatted account number, a status indicator and the available balance split into
 * integer and decimal parts plus the currency. Each holder wires its click, options, copy and
 * toggle listeners once when it is created, and those listeners read the item stored by the latest
 * bind. When showToggleButton is set, every row reads and flips one shared-preferences flag.
 * Because all rows share that flag, hiding balances in one row affects every row the next time it
 * is bound.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import listeners.ItemClickListener

import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view.AccountListItemCustomName
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view.AccountListItemIcon
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.IPSDataMapper
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.gone
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.hide
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.show
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.setSafeOnClickListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView

import java.util.Locale

import params.AccountSystemParams

import extensions.applyTextSize

import app.core2.AmountFormatter

/**
 * Open adapter with a single view type over a list that has no update methods here. A toggle
 * listener is attached only to holders created while showToggleButton is true, although each bind
 * reads the current value.
 */
open class AccountsListAdapter(
    val accountBalanceItems: List<AccountBalanceItem>,
    private val accountItemStyle: AccountSystemParams,
    private val itemClickListener: ItemClickListener<AccountBalanceItem>,
    @LayoutRes private val layoutResId: Int = R.layout.accounts_list_item_layout,
    var showToggleButton: Boolean = false,
    private val darkMode: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; viewType is
     * ignored since every row uses layoutResId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val accountsListViewHolder = AccountsListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(layoutResId, parent, false)
        )
        return accountsListViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AccountsListViewHolder.
        holder as AccountsListViewHolder
        val item = accountBalanceItems[position]
        // Must run before any listener fires, because the listeners set up in the holder's init
        // read this lateinit field when clicked.
        holder.accountBalanceItem = item
        holder.icon.bindIcon(holder.accountBalanceItem, accountItemStyle)
        holder.customName.showName(
            customName = item.accountCustomName,
            alias = item.accountType,
            accountNumber = item.accountNumber,
            accountNumberFormatted = item.accountNumberFormatted
        )
        holder.accountNumber.text = item.accountNumberFormatted
        val drawable: Drawable?
        when (item.accountStatus) {
            "effective" -> {
                drawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.indicator_active)
                holder.statusIndicator.background = drawable
                // Uppercasing with Locale.ROOT keeps the label the same whatever the device
                // language, for example letters such as i are not turned into locale-specific
                // capitals.
                holder.statusText.text =
                    IPSDataMapper.getTranslations().getTranslation("AccountDetails", "effective")
                    .uppercase(Locale.ROOT)
            }
            else -> {
                drawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.indicator_blocked)
                holder.statusIndicator.background = drawable
                holder.statusText.text = IPSDataMapper.getTranslations()
                    .getTranslation("AccountDetails", "suspended")
                    .uppercase(Locale.ROOT)
            }
        }
        holder.balanceInt.text = AmountFormatter.formatIntegerPart(item.availableBalance)
        holder.balanceDecimal.text = AmountFormatter.formatDecimalPart(item.availableBalance)
        holder.balanceCurrency.text = item.currencyCode

        if (showToggleButton){

            // Counts characters of the formatted integer text, so any group separators count too;
            // for example "1234567" has 7 characters and both parts drop to 25f. The shrink
            // happens only when the toggle is shown, and nothing here restores the size.
            if (holder.balanceInt.text.length > 6) {
                holder.balanceInt.applyTextSize(25f)
                holder.balanceDecimal.applyTextSize(25f)
            }

            holder.toggleVisibilityButton.also { toggleButton ->
                toggleButton.show()

                // Read on every bind, so a row that scrolls back into view picks up a flag flipped
                // from another row.
                val savedHiddenState = getSavedHiddenState(toggleButton.context)
                // A null value means the flag was never written. This branch stores "false" and
                // sets the icon, but it leaves the balance views as they are.
                if (savedHiddenState == null) {
                    saveHiddenState(toggleButton.context, "false")
                    if (darkMode) toggleButton.loadImage("ic_sakrij_krug_night.png")
                    else toggleButton.loadImage("ic_sakrij_krug.png")

                } else if (savedHiddenState.toBoolean()) {

                    if (darkMode) toggleButton.loadImage("ic_otkrij_krug_night.png")
                    else toggleButton.loadImage("ic_otkrij_krug.png")

                    holder.balanceInt.hide()
                    holder.balanceDecimal.hide()
                    holder.balanceCurrency.hide()

                    // The mask is always eight asterisks, whatever the length of the real amount.
                    holder.hiddenBalance.also { hiddenBalanceView ->
                        hiddenBalanceView.text = "********"
                        hiddenBalanceView.show()
                    }

                } else {

                    if (darkMode) toggleButton.loadImage("ic_sakrij_krug_night.png")
                    else toggleButton.loadImage("ic_sakrij_krug.png")

                    holder.balanceInt.show()
                    holder.balanceDecimal.show()
                    holder.balanceCurrency.show()

                    holder.hiddenBalance.gone()
                }
            }
        }
        // Gives each row a transition name built from its account number, so a shared-element
        // transition can match the row. Two items with the same number would get the same name.
        holder.itemView.transitionName = "accountListItemToAccountHistory" + holder.accountBalanceItem.accountNumber
    }

    override fun getItemCount(): Int = accountBalanceItems.size

    inner class AccountsListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Updated on every bind, so a recycled holder's listeners act on the item it currently
         * shows, not the one it was created for.
         */
        lateinit var accountBalanceItem: AccountBalanceItem
        val icon = itemView.findViewById<AccountListItemIcon>(R.id.accounts_list_item_icon)
        val customName = itemView.findViewById<AccountListItemCustomName>(R.id.accounts_list_item_name)
        val accountNumber = itemView.findViewById<StyleableTextView>(R.id.accounts_list_item_account_number)
        val statusIndicator = itemView.findViewById<StyleableImageButton>(R.id.accounts_list_item_account_status_indicator)
        val statusText = itemView.findViewById<StyleableTextView>(R.id.accounts_list_item_account_status)
        val balanceInt = itemView.findViewById<StyleableTextView>(R.id.accounts_list_item_available_balance_int)
        val balanceDecimal = itemView.findViewById<StyleableTextView>(R.id.accounts_list_item_available_balance_decimal)
        val balanceCurrency = itemView.findViewById<StyleableTextView>(R.id.accounts_list_item_available_balance_currency)
        val hiddenBalance = itemView.findViewById<StyleableTextView>(R.id.accounts_list_item_hidden_balance)
        val toggleVisibilityButton = itemView.findViewById<StyleableImageButton>(R.id.accounts_list_item_toggle_amount_visibility_button)

        /**
         * Runs once per holder rather than per bind, so listeners must not capture item data
         * directly.
         */
        init {
            val contextMenuButton = itemView.findViewById<StyleableImageButton>(R.id.accounts_list_item_context_menu_button)
            val copyToClip = itemView.findViewById<StyleableImageButton>(R.id.account_copy)

            itemView.setOnClickListener {
                itemClickListener.onItemClick(it, accountBalanceItem)
            }
            contextMenuButton.setSafeOnClickListener {
                itemClickListener.onOptionsClick(itemView, accountBalanceItem)
            }
            copyToClip.setSafeOnClickListener {
                val clipboard = itemView.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the raw accountNumber, not the formatted text shown in the row.
                val clip = ClipData.newPlainText("arbitrary label", accountBalanceItem.accountNumber)
                clipboard.setPrimaryClip(clip)
            }

            if (showToggleButton) {
                // Flips the shared flag and updates only this row's views at once; other visible
                // rows show the new state only when they are next bound.
                toggleVisibilityButton.setOnClickListener {
                    val context = itemView.context
                    // A missing value counts as false, so the first click saves "true" and hides
                    // the balance. For example, a stored "true" becomes newState false and "false"
                    // is written back.
                    val savedHiddenState = getSavedHiddenState(context)?.toBoolean() ?: false

                    val newState = !savedHiddenState
                    saveHiddenState(context, newState.toString())

                    val imageName = if (newState) {
                        if (darkMode) "ic_otkrij_krug_night.png" else "ic_otkrij_krug.png"
                    } else {
                        if (darkMode) "ic_sakrij_krug_night.png" else "ic_sakrij_krug.png"
                    }
                    toggleVisibilityButton.loadImage(imageName)

                    if (newState) {
                        balanceInt.hide()
                        balanceDecimal.hide()
                        balanceCurrency.hide()
                        hiddenBalance.apply {
                            text = "********"
                            show()
                        }
                    } else {
                        balanceInt.show()
                        balanceDecimal.show()
                        balanceCurrency.show()
                        hiddenBalance.gone()
                    }
                }
            }
        }
    }

    // Balance visibility is persisted as a "true"/"false" string in shared preferences
    companion object{

        private const val initialFlag: Int = 0

        /**
         * With a null context every safe call is skipped and nothing is saved. apply() writes to
         * disk asynchronously, but SharedPreferences updates its in-memory copy at once, so a
         * getSavedHiddenState call straight after sees the new value.
         */
        fun saveHiddenState(context: Context?, hidden: String) {
            val sharedPref = context?.getSharedPreferences(
                "toggleBalanceVisibility", Context.MODE_PRIVATE)
            val editor = sharedPref?.edit()
            editor?.putString("isHidden", hidden)
            editor?.apply()
        }

        /**
         * Returns null until saveHiddenState has written the key at least once; the bind code
         * relies on that null to seed the flag.
         */
        fun getSavedHiddenState(context: Context): String? {
            val sharedPref = context.getSharedPreferences(
                "toggleBalanceVisibility", Context.MODE_PRIVATE
            )
            return sharedPref?.getString("isHidden", null)
        }
    }
}
