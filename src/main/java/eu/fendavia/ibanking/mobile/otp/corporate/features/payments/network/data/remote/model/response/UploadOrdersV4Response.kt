/*
 * Holds the result of an orders upload, read from JSON keys Success, ResponseString, GridData and
 * ErrorList, and lets it travel in an Android Parcel. writeToParcel and Creator.createFromParcel
 * must use the same sequence. Each nullable field except responseString gets a 0/1 presence flag
 * before its value, and collections carry their size before their elements. Changing only one side
 * misaligns every later read.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadOrdersV4Response(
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
        // A Boolean? becomes two ints: 0 for null, otherwise 1 followed by 1 for true or 0 for
        // false, so false is written as 1, 0.
        if (success == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (success) 1 else 0)
        }

        // writeString encodes null on its own, so this field needs no presence flag.
        out.writeString(responseString)

        // For example, [["a","b"],[]] is written as 1, then 2, then two string lists.
        if (gridData == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(gridData.size)
            gridData.forEach { out.writeStringList(it) }
        }

        // Entries are written as key then value in the map's iteration order, and the Creator
        // rebuilds them into a LinkedHashMap so that order survives.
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
     * Kotlin evaluates the named arguments below in the order they are written, which is what
     * keeps the reads in step with the write order.
     */
    class Creator : Parcelable.Creator<UploadOrdersV4Response> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UploadOrdersV4Response =
            UploadOrdersV4Response(
                success = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                responseString = parcel.readString(),
                gridData =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // count only sizes the list up front, and the same number of
                        // createStringArrayList calls then consumes each inner list.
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
                        LinkedHashMap<String?, String?>(count).apply {
                            repeat(count) { put(parcel.readString(), parcel.readString()) }
                        } as Map<String, String>
                    },
            )

        override fun newArray(size: Int): Array<UploadOrdersV4Response?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadOrdersV4Response> = Creator()
    }
}
