/*
 * Defines the product record attached to a saving goal, read from JSON by Moshi and passed between
 * Android components as a Parcelable. Every field is nullable and defaults to null, so a response
 * that leaves out any key still builds. writeToParcel and CREATOR.createFromParcel must visit the
 * fields in the same order, because a Parcel is read back by position, not by name.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavingGoalProduct(
    @Json(name = "\"$\"id")
    val id: String? = null,

    @Json(name = "Code")
    val code: String? = null,

    @Json(name = "CurrencyCode")
    val currencyCode: String? = null,

    @Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: String? = null,

    @Json(name = "LastUpdated")
    val lastUpdated: String? = null,

    @Json(name = "MaskedCardNumber")
    val maskedCardNumber: String? = null,

    @Json(name = "ProductCustomName")
    val productCustomName: String? = null,

    @Json(name = "ProductID")
    val productID: Int? = null,

    @Json(name = "ProductNumber")
    val productNumber: String? = null,

    @Json(name = "ProductTypeCategory")
    val productTypeCategory: String? = null,

    @Json(name = "ProductTypeCode")
    val productTypeCode: String? = null,

    @Json(name = "ProductTypeID")
    val productTypeID: Int? = null,

    @Json(name = "ProductTypeName")
    val productTypeName: String? = null,

    @Json(name = "ProtectedCardID")
    val protectedCardID: Int? = null,

    @Json(name = "RealCustomName")
    val realCustomName: String? = null,

    @Json(name = "SubsystemProductID")
    val subsystemProductID: Int? = null,

    @Json(name = "SubsystemProductName")
    val subsystemProductName: String? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order, which createFromParcel reads back by position.
     * Reordering, adding or removing a write without the matching read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(currencyCode)
        parcel.writeString(currencyCodeNumeric)
        parcel.writeString(lastUpdated)
        parcel.writeString(maskedCardNumber)
        parcel.writeString(productCustomName)
        
        // A nullable Int is written as a presence flag and then the value only when present. For
        // example, null writes just 0, while 42 writes 1 and then 42. createFromParcel uses the
        // flag to decide whether to read a second int.
        if (productID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productID)
        }
        
        parcel.writeString(productNumber)
        parcel.writeString(productTypeCategory)
        parcel.writeString(productTypeCode)
        
        if (productTypeID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productTypeID)
        }
        
        parcel.writeString(productTypeName)
        
        if (protectedCardID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(protectedCardID)
        }
        
        parcel.writeString(realCustomName)
        
        if (subsystemProductID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subsystemProductID)
        }
        
        parcel.writeString(subsystemProductName)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that the Android Parcelable lookup finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<SavingGoalProduct> {
        /**
         * Arguments are read in the same order writeToParcel wrote them. Each nullable Int first
         * reads its flag: 0 gives null, and any other value reads the following int.
         */
        override fun createFromParcel(parcel: Parcel): SavingGoalProduct {
            return SavingGoalProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString()
            )
        }

        /**
         * Returns an array filled with nulls for the framework to fill when it unparcels arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<SavingGoalProduct?> {
            return arrayOfNulls(size)
        }
    }
}
