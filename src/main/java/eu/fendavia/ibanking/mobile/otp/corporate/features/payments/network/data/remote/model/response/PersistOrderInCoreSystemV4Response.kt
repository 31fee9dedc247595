/*
 * Holds the server's reply after an order is persisted: an optional payment permission, field
 * errors, grid rows, a date, reference and response text, plus a required success flag.
 * sentOrdersDomesticFlat is kept out of JSON but travels in the Parcel. writeToParcel and
 * Creator.createFromParcel share one fixed field order, with a 0/1 presence flag before each
 * nullable boolean, map, list and nested object, so a change to one side must be mirrored in the
 * other.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.grid.SentOrdersDomesticFlat

@JsonClass(generateAdapter = true)
data class PersistOrderInCoreSystemV4Response(
	@Json(name = "AllowPayment") val allowPayment: Boolean?,
	@Json(name = "ErrorList") val errorList: Map<String, String>?,
	@Json(name = "GridData") val gridData: List<List<String>>?,
	@Json(name = "ReceiveDate") val receiveDate: String?,
	@Json(name = "Reference") val reference: String?,
	@Json(name = "ResponseString") val responseString: String?,
	@Json(name = "Success") val success: Boolean,

	@Transient var sentOrdersDomesticFlat: SentOrdersDomesticFlat? = null
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Null writes 0, false writes 1 then 0, and true writes 1 then 1.
		allowPayment?.let {
			parcel.writeInt(1)
			parcel.writeInt(if (it) 1 else 0)
		} ?: parcel.writeInt(0)
		// The map {"a":"b"} becomes 1, 1, "a", "b": the flag, the entry count, then key and value
		// pairs in iteration order.
		errorList?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { (k, v) ->
				parcel.writeString(k); parcel.writeString(v)
			}
		} ?: parcel.writeInt(0)
		gridData?.run {
			parcel.writeInt(1)
			parcel.writeInt(size)
			forEach { parcel.writeStringList(it) }
		} ?: parcel.writeInt(0)
		// These strings need no flag, because Parcel.writeString stores null and readString
		// returns it.
		parcel.writeString(receiveDate)
		parcel.writeString(reference)
		parcel.writeString(responseString)
		parcel.writeInt(if (success) 1 else 0)
		// Flag 1 is followed by the nested object's own data, which createFromParcel passes to
		// SentOrdersDomesticFlat.CREATOR.
		sentOrdersDomesticFlat?.run {
			parcel.writeInt(1).also { writeToParcel(parcel, flags) }
		} ?: parcel.writeInt(0)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PersistOrderInCoreSystemV4Response> {
		@Suppress("UNCHECKED_CAST")
		override fun createFromParcel(parcel: Parcel): PersistOrderInCoreSystemV4Response {
			return PersistOrderInCoreSystemV4Response(
				(parcel.readInt().takeIf { it != 0 })?.let { parcel.readInt() != 0 },
				(parcel.readInt().takeIf { it != 0 })?.let { parcel.readInt() }?.let { readInt ->
					LinkedHashMap<String?, String?>(readInt).apply {
						repeat(readInt) { put(parcel.readString(), parcel.readString()) }
					}
				} as Map<String, String>?,
				(parcel.readInt().takeIf { it != 0 })?.let { parcel.readInt() }?.let { readInt ->
					ArrayList<List<String>?>(readInt).apply {
						repeat(readInt) { add(parcel.createStringArrayList()) }
					}
				} as List<List<String>>?,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0,
				parcel.readInt().takeIf { it != 0 }?.let { SentOrdersDomesticFlat.CREATOR.createFromParcel(parcel) }
			)
		}

		override fun newArray(size: Int): Array<PersistOrderInCoreSystemV4Response?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PersistOrderInCoreSystemV4Response> = Creator()
	}
}
