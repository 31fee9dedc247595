/*
 * Holds one categorised transaction as fifteen nullable strings, which Moshi reads from JSON and
 * Android passes in a Parcel. Thirteen properties take their JSON key from @Json. categoryCode and
 * subcategoryName have no @Json, so their property names serve as keys, and because they are var
 * they can be changed after parsing. writeToParcel writes the fifteen strings in declaration
 * order, and the creator reads them back in that same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesTransaction(
    @Json(name = "CardTransactionID")
    val cardTransactionID: String?,
    @Json(name = "CategoryID")
    val categoryID: String?,
    @Json(name = "Date")
    val date: String?,
    @Json(name = "Description")
    val description: String?,
    @Json(name = "KEY_COLUMN")
    val kEYCOLUMN: String?,
    @Json(name = "ProductType")
    val productType: String?,
    @Json(name = "SplitButton")
    val splitButton: String?,
    @Json(name = "Splitted")
    val splitted: String?,
    @Json(name = "Subcategory")
    val subcategory: String?,
    @Json(name = "SubcategoryID")
    val subcategoryID: String?,
    @Json(name = "TransactionID")
    val transactionID: String?,
    @Json(name = "TransactionTypeID")
    val transactionTypeID: String?,
    @Json(name = "Value")
    val value: String?,
    var categoryCode: String?,
    var subcategoryName: String?

): Parcelable {

    /**
     * The order here must match the reads in createFromParcel exactly. Adding or moving a property
     * without changing both shifts every later value into the wrong field. Null strings are
     * written and read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out)
    {
        writeString(cardTransactionID)
        writeString(categoryID)
        writeString(date)
        writeString(description)
        writeString(kEYCOLUMN)
        writeString(productType)
        writeString(splitButton)
        writeString(splitted)
        writeString(subcategory)
        writeString(subcategoryID)
        writeString(transactionID)
        writeString(transactionTypeID)
        writeString(value)
        writeString(categoryCode)
        writeString(subcategoryName)
    }

    /**
     * Returns zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    class CategoriesTransactionCreator : Parcelable.Creator<CategoriesTransaction> {
        override fun createFromParcel(parcel: Parcel): CategoriesTransaction {
            return CategoriesTransaction(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Android uses this to create arrays of this type; every slot starts null.
         */
        override fun newArray(size: Int): Array<CategoriesTransaction?> {
            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesTransaction> = CategoriesTransactionCreator()

    }
}
