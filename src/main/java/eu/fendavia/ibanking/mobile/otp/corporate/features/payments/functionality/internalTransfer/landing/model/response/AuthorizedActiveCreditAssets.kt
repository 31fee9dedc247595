/*
 * Holds the asset used as creditAsset of an InternalTransferOrder, with its numbering, balance,
 * currency and naming fields. It carries itself across a Parcel field by field, with writeToParcel
 * and the private Parcel constructor sharing one fixed order, and supplies hand-written equals,
 * hashCode and toString that cover all thirteen properties. The nested DisplayNameResolver picks
 * the label shown for an asset from its kind and naming fields, and a shorter secondary
 * constructor builds credit-account assets with an empty protectedID.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.response

import android.os.Parcel
import android.os.Parcelable

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.internalTransfer.landing.model.AssetType
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText

/**
 * customName, protectedID, name and description may be null; every other property is non-null, and
 * the Parcel constructor's !! reads rely on that.
 */
class AuthorizedActiveCreditAssets(
    val assetType: AssetType,
    val customName: String?,
    val ID: Int,
    val protectedID: String?,
    val name: String?,
    val number: String,
    val numberFormatted: String,
    val type: String,
    val availableBalance: Double,
    val currencyCode: String,
    val currencyCodeNumeric: String,
    val description: String?,
    val productCodeCore: String
) : Parcelable {

    /**
     * Fixes assetType to CREDIT_ACCOUNT and protectedID to an empty string, so assets built here
     * always take the account branch of DisplayNameResolver and never compare customName against
     * protectedID.
     */
    constructor(
        customName: String?,
        ID: Int,
        name: String?,
        number: String,
        numberFormatted: String,
        type: String,
        availableBalance: Double,
        currencyCode: String,
        currencyCodeNumeric: String,
        description: String?,
        productCodeCore: String
    ) : this(
        assetType = AssetType.CREDIT_ACCOUNT,
        customName = customName,
        ID = ID,
        protectedID = "",
        name = name,
        number = number,
        numberFormatted = numberFormatted,
        type = type,
        availableBalance = availableBalance,
        currencyCode = currencyCode,
        currencyCodeNumeric = currencyCodeNumeric,
        description = description,
        productCodeCore = productCodeCore
    )

    /**
     * Boilerplate code handling Parcelable interface
     *
     * Reads the fields in the order written by writeToParcel
     */
    private constructor(parcel: Parcel) : this(
        assetType = AssetType.valueOf(parcel.readString()!!),
        customName = parcel.readString(),
        ID = parcel.readInt(),
        protectedID = parcel.readString(),
        name = parcel.readString(),
        number = parcel.readString()!!,
        numberFormatted = parcel.readString()!!,
        type = parcel.readString()!!,
        availableBalance = parcel.readDouble(),
        currencyCode = parcel.readString()!!,
        currencyCodeNumeric = parcel.readString()!!,
        description = parcel.readString(),
        productCodeCore = parcel.readString()!!
    )

    /**
     * Handle writing data into parcelable
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The enum is written by name and restored with AssetType.valueOf, so the written
            // string must stay one of the constant names or reading throws.
            writeString(assetType.name)
            // Nullable strings need no presence flag: writeString accepts null and readString
            // returns it, while the non-null fields are unwrapped with !! by the reader.
            writeString(customName)
            // Write order must match the Parcel constructor exactly; adding or moving a line here
            // without the same change there shifts every later read onto the wrong field.
            writeInt(ID)
            writeString(protectedID)
            writeString(name)
            writeString(number)
            writeString(numberFormatted)
            writeString(type)
            writeDouble(availableBalance)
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
     * Creator the Parcelable contract looks for; instances are rebuilt only through the private
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AuthorizedActiveCreditAssets> {

        override fun createFromParcel(parcel: Parcel): AuthorizedActiveCreditAssets {
            return AuthorizedActiveCreditAssets(parcel)
        }

        override fun newArray(size: Int): Array<AuthorizedActiveCreditAssets?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorizedActiveCreditAssets) return false
        if (assetType != other.assetType) return false
        if (customName != other.customName) return false
        if (ID != other.ID) return false
        if (protectedID != other.protectedID) return false
        if (name != other.name) return false
        if (number != other.number) return false
        if (numberFormatted != other.numberFormatted) return false
        if (type != other.type) return false
        if (availableBalance != other.availableBalance) return false
        if (currencyCode != other.currencyCode) return false
        if (currencyCodeNumeric != other.currencyCodeNumeric) return false
        if (description != other.description) return false
        if (productCodeCore != other.productCodeCore) return false
        return true
    }

    override fun hashCode(): Int {
        var result = assetType.hashCode()
        // Null fields contribute 0, which keeps hashCode in line with equals, where two nulls
        // compare equal.
        result = 31 * result + (customName?.hashCode() ?: 0)
        result = 31 * result + ID
        result = 31 * result + (protectedID?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + number.hashCode()
        result = 31 * result + numberFormatted.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + availableBalance.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + currencyCodeNumeric.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + productCodeCore.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthorizedActiveCreditAssets(assetType=$assetType, customName=$customName, ID=$ID, protectedID=$protectedID, name=$name, number=$number, numberFormatted=$numberFormatted, type=$type, availableBalance=$availableBalance, currencyCode=$currencyCode, currencyCodeNumeric=$currencyCodeNumeric, description=$description, productCodeCore=$productCodeCore)"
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
         * Example for an account, assuming each value passes isValidText: customName "Payroll",
         * number "12345", type "Savings" gives "Payroll"; with customName "12345" it equals
         * number, so "Savings" wins; if type also fails isValidText, numberFormatted is returned.
         */
        fun pickDisplayName(asset: AuthorizedActiveCreditAssets): String = when (asset.assetType) {
            // Card branch is reachable only through the primary constructor, since the secondary
            // one always sets CREDIT_ACCOUNT; cards compare customName with protectedID and fall
            // back to description.
            AssetType.CREDIT_CARD, AssetType.DEBIT_CARD -> when {
                asset.customName.isValidText() && asset.customName != asset.protectedID -> asset.customName!!
                asset.description.isValidText() -> asset.description!!
                else -> asset.numberFormatted
            }
            AssetType.DEBIT_ACCOUNT, AssetType.CREDIT_ACCOUNT -> when {
                asset.customName.isValidText() && asset.customName != asset.number -> asset.customName!!
                // type is non-null, so it is returned without an unwrap, unlike customName and
                // description.
                asset.type.isValidText() -> asset.type
                else -> asset.numberFormatted
            }
        }
    }
}
