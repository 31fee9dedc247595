/*
 * Carries a push notification's title, message and free-form data map between Android components
 * as a Parcelable. writeToParcel and createFromParcel must use the same order: title, message, a
 * 0/1 flag for whether the map exists, then the map size and each key followed by its value.
 * getAuthorized reads one map entry as a three-state flag.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.push.network.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class PushMessage(
    val title: String?,
    val message: String?,
    val genericData: Map<String, Any?>?
) : Parcelable {

    /**
     * Returns null when the key is absent. Otherwise the value's text is compared to "true"
     * ignoring case, so "TRUE" gives true, "yes" gives false, and a key mapped to null gives
     * false.
     */
    fun getAuthorized(): Boolean? {
        return if (genericData?.containsKey("authorized") == true) {
            genericData["authorized"]?.toString().toBoolean()
        } else {
            null
        }
    }

    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            val title = parcel.readString()
            val message = parcel.readString()
            val map: LinkedHashMap<String?, Any?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // A LinkedHashMap keeps the entries in the order they were written.
                val data = LinkedHashMap<String?, Any?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readValue(PushMessage::class.java.classLoader)

                    data[key] = value
                }

                data
            }

            @Suppress("UNCHECKED_CAST")
            val genericData = map as Map<String, Any?>?
            return PushMessage(title, message, genericData)
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)

        if (genericData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(genericData.size)
            genericData.forEach { (key, value) ->
                out.writeString(key)
                out.writeValue(value)
            }
        }
    }
}
