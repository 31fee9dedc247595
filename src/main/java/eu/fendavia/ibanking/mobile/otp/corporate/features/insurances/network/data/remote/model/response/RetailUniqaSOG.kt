/*
 * Holds one insurance record whose eleven fields, all nullable, map to JSON keys through @Json,
 * and makes it Parcelable so it can be written to and rebuilt from a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each Long field is
 * preceded by an int flag: 0 for null, 1 when a value follows. @Keep tells code shrinking to keep
 * the class and its members.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RetailUniqaSOG(
        @Json(name = "InsuranceName")
        val insuranceName: String?,
        @Json(name = "InsuranceTypeID")
        val insuranceTypeID: Long?,
        @Json(name = "fwNamespace")
        val fwNamespace: String?,
        @Json(name = "TransactionDate")
        val transactionDate: String?,
        @Json(name = "OrderNumber")
        val orderNumber: String?,
        @Json(name = "DaySequence")
        val daySequence: Long?,
        @Json(name = "StartDate")
        val startDate: String?,
        @Json(name = "fwStatus")
        val fwStatus: Long?,
        @Json(name = "fwType")
        val fwType: String?,
        @Json(name = "EndDate")
        val endDate: String?,
        @Json(name = "ID")
        val id: Long?
) : Parcelable {

    /**
     * Returns 0 because the record holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly because writeString accepts null. A Long is written as a flag
     * plus value, so id = null writes just 0, while id = 42 writes 1 then 42.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(insuranceName)
        if (insuranceTypeID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(insuranceTypeID)
        }
        parcel.writeString(fwNamespace)
        parcel.writeString(transactionDate)
        parcel.writeString(orderNumber)
        if (daySequence == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(daySequence)
        }
        parcel.writeString(startDate)
        if (fwStatus == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(fwStatus)
        }
        parcel.writeString(fwType)
        parcel.writeString(endDate)
        if (id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
    }

    /**
     * Arguments are read by position in constructor order, which matches the write order. A flag
     * of 0 yields null without reading a long, which keeps the later reads aligned.
     */
    companion object CREATOR : Parcelable.Creator<RetailUniqaSOG> {
        override fun createFromParcel(parcel: Parcel): RetailUniqaSOG {
            return RetailUniqaSOG(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RetailUniqaSOG?> {
            return arrayOfNulls(size)
        }
    }
}
