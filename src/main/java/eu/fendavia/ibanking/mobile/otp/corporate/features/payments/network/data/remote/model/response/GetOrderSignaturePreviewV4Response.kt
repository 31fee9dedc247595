/*
 * Holds a signature preview payload with an error map, read from JSON by its Moshi adapter. It is
 * also a Parcelable, so it can be passed between Android components. writeToParcel and
 * Creator.createFromParcel must use the same field order: data, map presence flag, size and
 * entries, domestic as an int, then tab.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOrderSignaturePreviewV4Response(
    @Json(name = "Data")
    val data: String?,
    @Json(name = "ErrorList")
    val errorList: Map<String, String>?,
    @Json(name = "domestic")
    var domestic: Boolean = true,
    @Json(name = "tab")
    var tab: Int = 0,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A null data string is written as Parcel's null string and read back as null.
    out.writeString(data)
    // Presence flag, then size and entries of the map
    if (errorList == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(errorList.size)
      for ((key, value) in errorList) {
        out.writeString(key)
        out.writeString(value)
      }
    }
    out.writeInt(if (domestic) 1 else 0)
    out.writeInt(tab)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GetOrderSignaturePreviewV4Response> = Creator()
  }

  class Creator : Parcelable.Creator<GetOrderSignaturePreviewV4Response> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): GetOrderSignaturePreviewV4Response {
      val data = source.readString()
      // Reads the presence flag written by writeToParcel. Zero restores a null map. Otherwise the
      // stored size presizes a LinkedHashMap, which keeps the written entry order.
      val map: MutableMap<String?, String?>? = if (source.readInt() == 0) {
        null
      } else {
        val size = source.readInt()
        val entries = LinkedHashMap<String?, String?>(size)
        for (i in 0 until size) {
          entries[source.readString()] = source.readString()
        }
        entries
      }
      // Any non-zero int reads as true, matching the 1 or 0 written for domestic.
      val domestic = source.readInt() != 0
      val tab = source.readInt()
      return GetOrderSignaturePreviewV4Response(
          data = data,
          errorList = map as Map<String, String>?,
          domestic = domestic,
          tab = tab,
      )
    }

    override fun newArray(size: Int): Array<GetOrderSignaturePreviewV4Response?> {
      return arrayOfNulls(size)
    }
  }
}
