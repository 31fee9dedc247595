/*
 * Holds one account record from a JSON response, which ForeignOrderAccountJsonAdapter reads and
 * writes. It is also passed between Android components as a Parcelable. As an item of the outline
 * drop-down spinner, it takes all three item texts from the account number.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.formatAccountNumber
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class ForeignOrderAccount(
        @Json(name ="ID")
        val id: Int?,
        @Json(name ="fwType")
        val fwType: String?,
        @Json(name ="fwNamespace")
        val fwNamespace: String?,
        @Json(name ="fwStatus")
        val fwStatus: Int?,
        @Json(name ="Version")
        val version: Int?,
        @Json(name ="OrganizationUnit")
        val organizationUnit: @RawValue Any?,
        @Json(name ="BankAccountID")
        val bankAccountId: @RawValue Any?,
        @Json(name ="AccountNumber")
        val accountNumber: String?,
        @Json(name ="CurrencyCodeNumeric")
        val currencyCodeNumeric: @RawValue Any?,
        @Json(name ="CurrencyCode")
        val currencyCode: String?,
        @Json(name ="AccountType")
        val accountType: String?,
        @Json(name ="Balance")
        val balance: Double?,
        @Json(name ="AvailableBalance")
        val availableBalance: Double?,
        @Json(name ="Blocked")
        val blocked: String?,
        @Json(name ="ShortAccountNumber")
        val shortAccountNumber: String?,
        @Json(name ="IBANNumber")
        val ibanNumber: String?,
        @Json(name ="LastChangeDate")
        val lastChangeDate: @RawValue Any?,
        @Json(name ="ProductCodeCore")
        val productCodeCore: String?,
        @Json(name ="AccountStatus")
        val accountStatus: String?,
        @Json(name ="AccountStatusDescription")
        val accountStatusDescription: String?,
        @Json(name ="AccountCustomName")
        val accountCustomName: @RawValue Any?,
        @Json(name ="IsDefaultAccount")
        val isDefaultAccount: @RawValue Any?,
        @Json(name ="IsEbankingAccount")
        val isEbankingAccount: @RawValue Any?,
        @Json(name ="OverdraftAccount")
        val overdraftAccount: @RawValue Any?
): Parcelable, OutlineDropDownSpinnerItem {
        // The shown text goes through the formatAccountNumber extension on the nullable number;
        // that extension decides how null is treated.
        override val displayInfo: String get() {
                return accountNumber.formatAccountNumber()
        }

        // Unlike displayInfo, this is the unformatted number, and a null number becomes an empty
        // string.
        override val description: String get() {
                return accountNumber.orEmpty()
        }

        // Calling toString on the nullable number gives the literal text "null" when it is absent.
        // So for a record without an account number, code differs from description, which is
        // empty.
        override val code: String get() {
                return accountNumber.toString()
        }
}
