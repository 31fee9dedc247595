/*
 * Holds the result of uploading signed payment orders, parsed from the JSON keys Success,
 * ResponseString, GridData and ErrorList, and flattens it into an Android Parcel. Writing and
 * reading must agree field by field. A 0/1 flag marks whether success, gridData and errorList are
 * present, a size precedes each collection's elements, and responseString relies on writeString's
 * own null handling.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadPaymentSignedOrdersV4Response(
    @Json(name = "Success") val success: Boolean?,
    @Json(name = "ResponseString") val responseString: String?,
    @Json(name = "GridData") val gridData: List<List<String>>?,
    @Json(name = "ErrorList") val errorList: Map<String, String>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // A null success is written as a single 0, while true is written as 1, 1 and false as 1,
        // 0.
        if (success == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (success) 1 else 0)
        }

        out.writeString(responseString)

        // The outer size goes first so the reader knows how many inner string lists follow. An
        // empty grid is written as 1, 0.
        if (gridData == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(gridData.size)
            gridData.forEach { out.writeStringList(it) }
        }

        // Each entry takes two strings, key then value, in the map's iteration order. For example,
        // {"E1":"bad"} is written as 1, 1, "E1", "bad".
        if (errorList == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(errorList.size)
            errorList.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
    }

    /**
     * The reads below run in the order the named arguments are written, which mirrors
     * writeToParcel. Moving one argument shifts every later field.
     */
    class Creator : Parcelable.Creator<UploadPaymentSignedOrdersV4Response> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UploadPaymentSignedOrdersV4Response =
            UploadPaymentSignedOrdersV4Response(
                success = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                responseString = parcel.readString(),
                gridData =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<List<String>?>(count).apply {
                            repeat(count) {
                                add(parcel.createStringArrayList())
                            }
                        } as List<List<String>>
                    },
                errorList =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        // count is only the starting capacity, and the map is filled by exactly
                        // count key/value reads.
                        LinkedHashMap<String?, String?>(count).apply {
                            repeat(count) { put(parcel.readString(), parcel.readString()) }
                        } as Map<String, String>
                    },
            )

        override fun newArray(size: Int): Array<UploadPaymentSignedOrdersV4Response?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadPaymentSignedOrdersV4Response> = Creator()
    }
}
