/*
 * Holds one order package's fields, deserialized by a Moshi-generated adapter and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel work as a pair.
 * They must handle the seventeen properties in the same order and with the same encoding, or every
 * later value is read misaligned. The last four properties have defaults, so they are empty or
 * false whenever the JSON omits them.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrderPackagesV4Response
(


        @Json(name="OrderCount") val orderCount : Int?,
        @Json(name="OrderPackageID") val orderPackageID : Int?,
        @Json(name="Status") val status : String?,
        @Json(name="PackageName") val packageName : String?,
        @Json(name="CurrencyCode") var currencyCode : String?,
        @Json(name="IndividualID") val individualID : Any?,
        @Json(name="SignatureCount") val signatureCount : Int?,
        @Json(name="LastModification") val lastModification : String?,
        @Json(name="CompanyIdentityNumber") val companyIdentityNumber : String?,
        @Json(name="Amount") val amount : Double?,
        @Json(name="ReceiveDate") val receiveDate : String?,
        @Json(name="PackageVersion") val packageVersion : Int?,
        @Json(name="State") val state : String?,
        @Json(name="originalXml") var originalXml : String ?="",
        @Json(name="pkgXml") var pkgXml : String ?= "",
        @Json(name="isExpanded") var isExpanded : Boolean = false,
        @Json(name="currency") var currency : String ?= ""


):Parcelable{

    // Nullable numbers are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, orderCount = 5 writes 1 and then 5, while null writes only 0; the reader
        // checks that flag before reading a second int.
        val orderCount = this.orderCount
        if (orderCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderCount)
        }
        val orderPackageID = this.orderPackageID
        if (orderPackageID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderPackageID)
        }
        parcel.writeString(status)
        parcel.writeString(packageName)
        parcel.writeString(currencyCode)
        // individualID has no fixed type, so writeValue records a type tag with the value and
        // readValue uses this class's loader to rebuild it; only types Parcel knows how to write
        // are accepted.
        parcel.writeValue(individualID)
        val signatureCount = this.signatureCount
        if (signatureCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(signatureCount)
        }
        parcel.writeString(lastModification)
        parcel.writeString(companyIdentityNumber)
        // amount uses the same flag scheme but with a double payload, so the reader must pair it
        // with readDouble.
        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(receiveDate)
        val packageVersion = this.packageVersion
        if (packageVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packageVersion)
        }
        parcel.writeString(state)
        parcel.writeString(originalXml)
        parcel.writeString(pkgXml)
        // The Boolean is stored as 1 or 0; createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isExpanded) 1 else 0)
        parcel.writeString(currency)
    }

    // 0 means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetOrderPackagesV4Response> = Creator()
    }

    class Creator : Parcelable.Creator<GetOrderPackagesV4Response> {
        override fun createFromParcel(parcel: Parcel): GetOrderPackagesV4Response {
            // Arguments follow the constructor's positional order, which matches the write order
            // above; Strings written as null read back as null.
            return GetOrderPackagesV4Response(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(GetOrderPackagesV4Response::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<GetOrderPackagesV4Response?> {
            return arrayOfNulls(size)
        }
    }
}
