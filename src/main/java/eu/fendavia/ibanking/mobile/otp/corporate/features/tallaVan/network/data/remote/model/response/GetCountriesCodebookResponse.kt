/*
 * Holds one country codebook entry decoded from JSON, and makes it parcelable and usable as an
 * outline drop-down spinner item. The seven nullable strings pass through the Parcel as plain
 * strings, and only the numeric id uses a presence flag. Reading mirrors the write order exactly.
 * The spinner shows the country name and uses the numeric country code as its code.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

@JsonClass(generateAdapter = true)
data class GetCountriesCodebookResponse(
	@Json(name = "CountryCodeNumeric") val countryCodeNumeric: String?,
	@Json(name = "fwNamespace") val fwNamespace: String?,
	@Json(name = "CountryName") val countryName: String?,
	@Json(name = "CountryCode2") val countryCode2: String?,
	@Json(name = "fwStatus") val fwStatus: String?,
	@Json(name = "CountryCode1") val countryCode1: String?,
	@Json(name = "fwType") val fwType: String?,
	@Json(name = "ID") val id: Int?,
) : Parcelable, OutlineDropDownSpinnerItem {

	class CountriesCodebookResponseCreator : Parcelable.Creator<GetCountriesCodebookResponse> {
		/**
		 * Reads the seven strings in constructor order, then a flag and, when the flag is
		 * non-zero, the id. This sequence must match writeToParcel field for field.
		 */
		override fun createFromParcel(parcel: Parcel): GetCountriesCodebookResponse {
			return GetCountriesCodebookResponse(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
			)
		}

		override fun newArray(size: Int): Array<GetCountriesCodebookResponse?> {
			return arrayOfNulls(size)
		}

	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Unlike the payment instrument model, fwStatus is a string here, so it is written with
	 * writeString and carries no presence flag.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(countryCodeNumeric)
		out.writeString(fwNamespace)
		out.writeString(countryName)
		out.writeString(countryCode2)
		out.writeString(fwStatus)
		out.writeString(countryCode1)
		out.writeString(fwType)
		if (id == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(id)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GetCountriesCodebookResponse> = CountriesCodebookResponseCreator()
	}

	/**
	 * A missing numeric code yields an empty string instead of null.
	 */
	override val code: String get() {
		return countryCodeNumeric ?: ""
	}

	override val description: String get() {
		return countryName ?: ""
	}

	override val displayInfo: String get() {
		return countryName ?: ""
	}
}
