/*
 * Holds one account's balance and identity data and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel
 * rebuilds an item by reading them back in that same order, so the two lists must stay aligned
 * field for field. Nullable numbers and the nullable Boolean get an int presence flag before their
 * value. The hand-written equals, hashCode and toString all cover the same seventeen fields.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * accountCustomName is the only var, and it feeds equals and hashCode, so renaming an item changes
 * both results.
 */
class AccountBalanceItem(
    var accountCustomName: String?,
    val accountNumber: String,
    val accountNumberFormatted: String,
    val accountType: String?,
    val availableBalance: Double?,
    val balance: Double?,
    val blocked: String?,
    val currencyCode: String?,
    val currencyCodeNumeric: String?,
    val iBANNumber: String?,
    val lastChangeDate: String?,
    val productCodeCore: String,
    val accountStatus: String?,
    val bankAccountId: String?,
    val shortAccountNumber: String?,
    val isDefaultAccount: Boolean?,
    val brisaVia: Double?
) : Parcelable {

    /**
     * Folds every field with the usual multiply-by-31 step, and a null field adds 0. For example,
     * a null accountCustomName starts result at 0, and the next step is just
     * accountNumber.hashCode().
     */
    override fun hashCode(): Int {
        var result = accountCustomName?.hashCode() ?: 0
        result = 31 * result + accountNumber.hashCode()
        result = 31 * result + accountNumberFormatted.hashCode()
        result = 31 * result + (accountType?.hashCode() ?: 0)
        result = 31 * result + (availableBalance?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        result = 31 * result + (blocked?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (currencyCodeNumeric?.hashCode() ?: 0)
        result = 31 * result + (iBANNumber?.hashCode() ?: 0)
        result = 31 * result + (lastChangeDate?.hashCode() ?: 0)
        result = 31 * result + productCodeCore.hashCode()
        result = 31 * result + (accountStatus?.hashCode() ?: 0)
        result = 31 * result + (bankAccountId?.hashCode() ?: 0)
        result = 31 * result + (shortAccountNumber?.hashCode() ?: 0)
        result = 31 * result + (isDefaultAccount?.hashCode() ?: 0)
        result = 31 * result + (brisaVia?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, so the output includes the full account and IBAN numbers.
     */
    override fun toString(): String {
        return "AccountBalanceItem(accountCustomName=$accountCustomName, accountNumber=$accountNumber, " +
                "accountNumberFormatted=$accountNumberFormatted, accountType=$accountType, " +
                "availableBalance=$availableBalance, balance=$balance, blocked=$blocked, " +
                "currencyCode=$currencyCode, currencyCodeNumeric=$currencyCodeNumeric, " +
                "iBANNumber=$iBANNumber, lastChangeDate=$lastChangeDate, productCodeCore=$productCodeCore, " +
                "accountStatus=$accountStatus, bankAccountId=$bankAccountId, " +
                "shortAccountNumber=$shortAccountNumber, isDefaultAccount=$isDefaultAccount, " +
                "brisaVia=$brisaVia)"
    }

    /**
     * The write order here is the read order in createFromParcel. Adding, removing or reordering a
     * field in only one of the two shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(accountCustomName)
        writeString(accountNumber)
        writeString(accountNumberFormatted)
        writeString(accountType)
        // A nullable Double is written as flag 0 alone, or as flag 1 followed by the value. For
        // example, a null availableBalance writes just 0, while 12.5 writes 1 and then 12.5.
        if (availableBalance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(availableBalance)
        }
        if (balance == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(balance)
        }
        writeString(blocked)
        writeString(currencyCode)
        writeString(currencyCodeNumeric)
        writeString(iBANNumber)
        writeString(lastChangeDate)
        writeString(productCodeCore)
        writeString(accountStatus)
        writeString(bankAccountId)
        writeString(shortAccountNumber)
        // The Boolean takes two ints: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        if (isDefaultAccount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt((if (isDefaultAccount) {1} else {0}))
        }
        if (brisaVia == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(brisaVia)
        }
    }

    /**
     * Zero reports that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Android finds the creator through the static CREATOR field, which this named companion
     * object supplies.
     */
    companion object CREATOR : Parcelable.Creator<AccountBalanceItem> {
        /**
         * The !! reads are accountNumber, accountNumberFormatted and productCodeCore. Each throws
         * NullPointerException if the parcel holds null there.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            AccountBalanceItem(
                readString(),
                readString()!!,
                readString()!!,
                readString(),
                (if (readInt() == 0) {
                    null
                } else readDouble()),
                (if (readInt() == 0) {
                    null
                } else readDouble()),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()!!,
                readString(),
                readString(),
                readString(),
                (if (readInt() == 0) {
                    null
                } else (readInt() != 0)),
                (if (readInt() == 0) {
                    null
                } else readDouble())
            )
        }

        /**
         * Returns an array of nulls, and the platform fills the slots itself.
         */
        override fun newArray(size: Int): Array<AccountBalanceItem?> {
            return arrayOfNulls(size)
        }
    }

     /**
      * Compares the same fields that hashCode mixes, so two items that are equal also share a hash
      * code.
      */
     override fun equals(other: Any?): Boolean {
        if (this === other) return true
         if (other !is AccountBalanceItem) return false

        if (accountCustomName != other.accountCustomName) return false
        if (accountNumber != other.accountNumber) return false
        if (accountNumberFormatted != other.accountNumberFormatted) return false
        if (accountType != other.accountType) return false
        if (availableBalance != other.availableBalance) return false
        if (balance != other.balance) return false
        if (blocked != other.blocked) return false
        if (currencyCode != other.currencyCode) return false
        if (currencyCodeNumeric != other.currencyCodeNumeric) return false
        if (iBANNumber != other.iBANNumber) return false
        if (lastChangeDate != other.lastChangeDate) return false
        if (productCodeCore != other.productCodeCore) return false
        if (accountStatus != other.accountStatus) return false
        if (bankAccountId != other.bankAccountId) return false
        if (shortAccountNumber != other.shortAccountNumber) return false
        if (isDefaultAccount != other.isDefaultAccount) return false
         if (brisaVia != other.brisaVia) return false

        return true
    }
}
