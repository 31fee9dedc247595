package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents an authorized active credit account.
 *
 * This is a [Parcelable] data class that contains information about a credit account.
 *
 * @property accountCustomName Custom name for the account.
 * @property accountID Identifier of the account.
 * @property accountName Name of the account.
 * @property accountNumber Account number.
 * @property accountNumberFormatted Formatted account number.
 * @property accountType Type of the account.
 * @property availableBalance Available balance in the account.
 * @property balance Current balance of the account.
 * @property currencyCode Currency code for the account.
 * @property currencyCodeNumeric Numeric currency code for the account.
 * @property description Description of the account.
 * @property productCodeCore Core product code for the account.
 */
data class AuthorizedActiveCreditAccount(
    val accountCustomName: String?,
    val accountID: Int,
    val accountName: String?,
    val accountNumber: String,
    val accountNumberFormatted: String,
    val accountType: String,
    val availableBalance: Double,
    val balance: Double,
    val currencyCode: String,
    val currencyCodeNumeric: String,
    val description: String?,
    val productCodeCore: String,
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags apply.
     */
    override fun describeContents(): Int = 0

    /**
     * The field order here is the wire format. createFromParcel reads the same twelve values in
     * the same order, so any change must be made in both places. flags is not used.
     */
    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(accountCustomName)
        out.writeInt(accountID)
        out.writeString(accountName)
        out.writeString(accountNumber)
        out.writeString(accountNumberFormatted)
        out.writeString(accountType)
        out.writeDouble(availableBalance)
        out.writeDouble(balance)
        out.writeString(currencyCode)
        out.writeString(currencyCodeNumeric)
        out.writeString(description)
        out.writeString(productCodeCore)
    }

    companion object {
        /**
         * CREATOR for Parcelable implementation.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizedActiveCreditAccount> = ParcelCreator()
    }

    /**
     * Parcel creator for AuthorizedActiveCreditAccount.
     */
    class ParcelCreator : Parcelable.Creator<AuthorizedActiveCreditAccount> {
        /**
         * The !! reads match the non-null constructor parameters; only accountCustomName,
         * accountName and description may come back null. A read out of order shifts every later
         * value.
         */
        override fun createFromParcel(parcel: Parcel) =
            AuthorizedActiveCreditAccount(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<AuthorizedActiveCreditAccount?> = arrayOfNulls(size)
    }
}
