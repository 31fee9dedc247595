/*
 * Holds the reply to sending a client order and carries it between Android components as a
 * Parcelable, using a hand-written parcel layout. The four JSON-annotated fields come from the
 * network, while `sentOrdersDomesticFlat` is marked `@Transient` and is set afterwards, so it
 * travels only through the Parcel. `writeToParcel` and the private Parcel constructor must read
 * and write the fields in the same order. `CREATOR` is the entry point Android uses to rebuild an
 * instance through that constructor.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.grid.SentOrdersDomesticFlat

@JsonClass(generateAdapter = true)
data class SendClientOrderUnauthorizedResponse(
    @Json(name = "ErrorList")
    val errorList: List<Map<String, String>>?,
    @Json(name = "GridData")
    val gridData: List<List<String>>?,
    @Json(name = "ResponseString")
    val responseString: String?,
    @Json(name = "Success")
    val success: Boolean,
    @Transient
    var sentOrdersDomesticFlat: SentOrdersDomesticFlat? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable collection starts with a 1/0 presence flag and then its size; each error map
     * writes its entry count followed by key/value string pairs. For example, `errorList =
     * [{"a":"b"}]` writes 1, 1, 1, "a", "b".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence marker followed by the element count
        errorList?.let {
            parcel.writeInt(1)
            parcel.writeInt(errorList.count())
            errorList.forEach { map ->
                parcel.writeInt(map.size)
                map.forEach {
                    parcel.writeString(it.key)
                    parcel.writeString(it.value)
                }
            }
        } ?: parcel.writeInt(0)

        // Grid rows follow the same pattern: a flag, then the row count, then each row as a string
        // list.
        gridData?.let {
            parcel.writeInt(1)
            parcel.writeInt(gridData.count())
            gridData.forEach { list ->
                parcel.writeStringList(list)
            }
        } ?: parcel.writeInt(0)

        parcel.writeString(responseString)
        // Stored as an int and read back as `!= 0`, so any non-zero value restores `true`.
        parcel.writeInt(if (success) 1 else 0)

        // The nested object writes itself after its flag, so its layout must match what
        // `SentOrdersDomesticFlat.CREATOR` reads.
        sentOrdersDomesticFlat?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    /**
     * Reads the fields in exactly the order `writeToParcel` wrote them; reading one value out of
     * order shifts every later read. Each map is filled with nullable types from `readString` and
     * then cast to the non-null map type without a check.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<Map<String, String>>().apply {
            val mapCount = parcel.readInt()
            repeat(mapCount) {
                add(
                    LinkedHashMap<String?, String?>().apply {
                        val entryCount = parcel.readInt()
                        repeat(entryCount) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
                )
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<List<String>?>().apply {
            val count = parcel.readInt()
            repeat(count) {
                add(parcel.createStringArrayList())
            }
        } as List<List<String>>,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) SentOrdersDomesticFlat.CREATOR.createFromParcel(parcel) else null
    )

    companion object {
        // `@JvmField` exposes `CREATOR` as a static field, which the Android Parcelable machinery
        // looks up by that name.
        @JvmField
        val CREATOR: Parcelable.Creator<SendClientOrderUnauthorizedResponse> =
            object : Parcelable.Creator<SendClientOrderUnauthorizedResponse> {
                override fun createFromParcel(parcel: Parcel): SendClientOrderUnauthorizedResponse {
                    return SendClientOrderUnauthorizedResponse(parcel)
                }
                override fun newArray(size: Int): Array<SendClientOrderUnauthorizedResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
