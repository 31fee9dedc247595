/*
 * Holds a debit account as a Parcelable that also serves as a drop-down spinner item: code is the
 * account ID as text, description is the account type, and displayInfo is the account number
 * passed through formatAccountNumber.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import android.os.Parcelable
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthorizedActiveDebitAccount(
    val accountCustomName: String,
    val accountID: Int,
    val accountName: String?,
    val accountNumber: String,
    val accountNumberFormatted: String,
    val accountType: String,
    val availableBalance: Double,
    val balance: Double,
    val currencyCode: String,
    val currencyCodeNumeric: String,
    val accountDescription: String?,
    val productCodeCore: String
) : Parcelable, OutlineDropDownSpinnerItem {

  override val code: String
    get() = accountID.toString()
  override val description: String
    get() = accountType
  /**
   * The account number is formatted anew on each read, without using accountNumberFormatted; code
   * is likewise rebuilt on each read, so accountID 42 gives "42".
   */
  override val displayInfo: String
    get() = accountNumber.formatAccountNumber()
}
