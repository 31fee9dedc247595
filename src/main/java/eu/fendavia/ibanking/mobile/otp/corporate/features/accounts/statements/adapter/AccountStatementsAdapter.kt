/*
 * Shows account statements in a RecyclerView, one row per item in the given list, and passes a
 * tapped row's statement to the itemClicked callback. onCreateViewHolder inflates a row, wraps it
 * in a BarcodeItemViewHolder binding and hands over the SecureStorage that Koin provides.
 * onBindViewHolder stores the statement on the holder and fills in the translated statement
 * number, the account line and the date. The click listener reads the stored statement, so a row
 * must be bound before it is tapped.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.statements.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.barcode.BarcodeItemViewHolder
import eu.fendavia.iBanking.mobile.SOG.Corporate.R
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model.AccountBalanceItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response.AccountStatement
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.parseUtcDate
import utils.formatDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage

class AccountStatementsAdapter(
    private val data: List<AccountStatement>,
    private val accountBalanceItem: AccountBalanceItem,
    private val itemClicked: (AccountStatement) -> Unit
) : RecyclerView.Adapter<AccountStatementsAdapter.AccountStatementViewHolder>(),
    KoinComponent {

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Koin's inject resolves this lazily, so the lookup happens on first use, which is the first
     * onCreateViewHolder call.
     */
    val languageApi: SecureStorage by inject()

    var enabled = true

    inner class AccountStatementViewHolder(
        val binding: BarcodeItemViewHolder,
        val languageApi: SecureStorage
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set in onBindViewHolder; reading it before a bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var statement: AccountStatement

        init {
            // Registered once per holder, but it reads statement when the tap happens, so a
            // recycled holder reports the item it was last bound to.
            itemView.setOnClickListener { statement.let(itemClicked) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountStatementViewHolder {
        val cardView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.account_statements_item_layout, parent, false)


        return AccountStatementViewHolder(
            BarcodeItemViewHolder.bind(cardView),
            languageApi
        )
    }


    /**
     * The statement-number text is a translated format string filled with statementNumber; the
     * date is parsed from the ISO-like pattern and shown as dd.MM.yyyy., and a null or unparsable
     * date leaves the text null.
     */
    override fun onBindViewHolder(holder: AccountStatementViewHolder, position: Int) {
        val statementItem = data[position]

        holder.statement = statementItem


        (holder.binding.itemSwitch as TextView).text = holder.languageApi.getText(
            TranslationsKeys.AccountStatements,
            TranslationsKeys.statementLabelNumber,
        ).format(statementItem.statementNumber)


        // FCP products show only the part of the account number after the dash.
        (holder.binding.itemNumber as TextView).text = if (accountBalanceItem.productCodeCore.contains("FCP")) {
            (holder.languageApi.getText(
                TranslationsKeys.AccountStatements,
                TranslationsKeys.conto,
            )) + if (statementItem.accountNumber != null && statementItem.accountNumber.contains("-")) {
                // Keeps the text after the first dash, so "123-456" gives "456" and "1-2-3" gives
                // "2-3"; a null or dashless number adds nothing after the label.
                statementItem.accountNumber.substringAfter("-")
            } else {
                ""
            }
        } else {
            "${
                holder.languageApi.getText(
                    TranslationsKeys.AccountStatements,
                    TranslationsKeys.accountNumber,
                )
            }${statementItem.accountNumber}"
        }

        (holder.binding.itemName as TextView).text =
            statementItem.statementDate?.parseUtcDate("yyyy-MM-dd'T'HH:mm:ss")?.formatDate("dd.MM.yyyy.")
    }


}
