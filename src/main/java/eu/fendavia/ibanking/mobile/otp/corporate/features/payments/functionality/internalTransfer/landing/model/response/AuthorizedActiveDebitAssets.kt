/*
 * Holds the asset used as debitAsset of an InternalTransferOrder, with defaults for every property
 * except assetType so an instance can be built from assetType alone. It is Parcelable:
 * writeToParcel lays out the fields in a fixed order, prefixing the nullable ID and both balances
 * with a 0/1 presence flag, and the private Parcel constructor reads them back in that order.
 * Hand-written equals, hashCode and toString cover all fourteen properties, and the nested
 * DisplayNameResolver picks the label shown for the asset.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response

import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText

/**
 * Unlike the credit class, customName and protectedID are non-null here, while ID, name, both
 * balances, the currency fields and description may be null; the -1 and -1.0 defaults are ordinary
 * non-null values.
 */
class AuthorizedActiveDebitAssets(
    val assetType: AssetType,
    val customName: String = "",
    val ID: Int? = -1,
    val protectedID: String = "",
    val name: String? = "",
    val number: String = "",
    val numberFormatted: String = "",
    val type: String = "",
    val availableBalance: Double? = -1.0,
    val balance: Double? = -1.0,
    val currencyCode: String? = "",
    val currencyCodeNumeric: String? = "",
    val description: String? = "",
    val productCodeCore: String = ""
) : Parcelable {

    /**
     * Boilerplate code handling Parcelable interface
     *
     * Reads the fields in the order written by writeToParcel
     */
    private constructor(parcel: Parcel) : this(
        assetType = AssetType.valueOf(parcel.readString()!!),
        customName = parcel.readString()!!,
        ID = if (parcel.readInt() == 0) null else parcel.readInt(),
        protectedID = parcel.readString()!!,
        name = parcel.readString(),
        number = parcel.readString()!!,
        numberFormatted = parcel.readString()!!,
        type = parcel.readString()!!,
        availableBalance = if (parcel.readInt() == 0) null else parcel.readDouble(),
        balance = if (parcel.readInt() != 0) parcel.readDouble() else null,
        currencyCode = parcel.readString(),
        currencyCodeNumeric = parcel.readString(),
        description = parcel.readString(),
        productCodeCore = parcel.readString()!!
    )

    /**
     * Handle writing data into parcelable
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(assetType.name)
            // customName is non-null, so the reader's !! on it succeeds for any data written by
            // this method.
            writeString(customName)
            // Nullable values are preceded by a presence flag
            val id = ID
            // Example: ID = 7 writes 1 then 7; ID = null writes only 0, and the reader, seeing 0,
            // returns null without consuming a second int.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(protectedID)
            writeString(name)
            writeString(number)
            writeString(numberFormatted)
            writeString(type)
            val available = availableBalance
            // A default availableBalance of -1.0 is not null, so it is written as flag 1 followed
            // by -1.0 and comes back as -1.0, not as null.
            if (available == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(available)
            }
            val currentBalance = balance
            if (currentBalance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(currentBalance)
            }
            // Currency fields and description are nullable strings written without a flag, because
            // writeString and readString carry null themselves.
            writeString(currencyCode)
            writeString(currencyCodeNumeric)
            writeString(description)
            writeString(productCodeCore)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator required by the Parcelable contract; newArray returns an array of the requested size
     * filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<AuthorizedActiveDebitAssets> {

        override fun createFromParcel(parcel: Parcel): AuthorizedActiveDebitAssets {
            return AuthorizedActiveDebitAssets(parcel)
        }

        override fun newArray(size: Int): Array<AuthorizedActiveDebitAssets?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorizedActiveDebitAssets) return false
        if (assetType != other.assetType) return false
        if (customName != other.customName) return false
        if (ID != other.ID) return false
        if (protectedID != other.protectedID) return false
        if (name != other.name) return false
        if (number != other.number) return false
        if (numberFormatted != other.numberFormatted) return false
        if (type != other.type) return false
        if (availableBalance != other.availableBalance) return false
        if (balance != other.balance) return false
        if (currencyCode != other.currencyCode) return false
        if (currencyCodeNumeric != other.currencyCodeNumeric) return false
        if (description != other.description) return false
        if (productCodeCore != other.productCodeCore) return false
        return true
    }

    override fun hashCode(): Int {
        var result = assetType.hashCode()
        result = 31 * result + customName.hashCode()
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so null ID, name, balances,
        // currency fields or description hash in line with equals, where two nulls are equal.
        result = 31 * result + ID.hashCode()
        result = 31 * result + protectedID.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + numberFormatted.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + availableBalance.hashCode()
        result = 31 * result + balance.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + currencyCodeNumeric.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + productCodeCore.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthorizedActiveDebitAssets(assetType=$assetType, customName=$customName, ID=$ID, protectedID=$protectedID, name=$name, number=$number, numberFormatted=$numberFormatted, type=$type, availableBalance=$availableBalance, balance=$balance, currencyCode=$currencyCode, currencyCodeNumeric=$currencyCodeNumeric, description=$description, productCodeCore=$productCodeCore)"
    }

    /**
     * Resolution table for card assets:
     * 1. Custom name (if valid and different from the protected ID)
     * 2. Description (if valid)
     * 3. Formatted number
     * -------------------------------------------------------
     * Resolution table for account assets:
     * 1. Custom name (if valid and different from the number)
     * 2. Type (if valid)
     * 3. Formatted number
     */
    object DisplayNameResolver {
        /**
         * Same tables as the credit resolver, but customName is non-null here, so it is returned
         * without !!. Example, assuming each value passes isValidText: a DEBIT_CARD with
         * customName "Fuel", protectedID "Fuel" and description "Business card" gives "Business
         * card", because a customName equal to protectedID is skipped.
         */
        fun pickDisplayName(asset: AuthorizedActiveDebitAssets): String = when (asset.assetType) {
            AssetType.CREDIT_CARD, AssetType.DEBIT_CARD -> when {
                asset.customName.isValidText() && asset.customName != asset.protectedID -> asset.customName
                asset.description.isValidText() -> asset.description!!
                else -> asset.numberFormatted
            }
            // An account whose customName equals its number falls through to type, then to
            // numberFormatted.
            AssetType.DEBIT_ACCOUNT, AssetType.CREDIT_ACCOUNT -> when {
                asset.customName.isValidText() && asset.customName != asset.number -> asset.customName
                asset.type.isValidText() -> asset.type
                else -> asset.numberFormatted
            }
        }
    }
}
