/*
 * Holds one payment instrument codebook entry decoded from JSON, and lets it travel through an
 * Android Parcel and appear as an outline drop-down spinner item. The nested creator rebuilds an
 * instance by reading fields in exactly the order writeToParcel writes them, and the companion
 * exposes that creator as CREATOR. The three spinner properties are built from the numeric code
 * and the description.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

@JsonClass(generateAdapter = true)
data class GetCorporatePaymentInstrumentCodebookResponse(
	@Json(name = "fwNamespace") val fwNamespace: String?,
	@Json(name = "PaymentInstrumentDescription") val paymentInstrumentDescription: String?,
	@Json(name = "fwStatus") val fwStatus: Int?,
	@Json(name = "PaymentInstrumentCodeNumeric") val paymentInstrumentCodeNumeric: Int?,
	@Json(name = "fwType") val fwType: String?,
	@Json(name = "ID") val id: Int?,
) : Parcelable, OutlineDropDownSpinnerItem {

	class CorporatePaymentInstrumentCodebookResponseCreator : Parcelable.Creator<GetCorporatePaymentInstrumentCodebookResponse> {
		/**
		 * Kotlin evaluates constructor arguments left to right, so the reads run in the same
		 * sequence as the writes in writeToParcel; reordering fields on only one side shifts every
		 * value that follows.
		 */
		override fun createFromParcel(parcel: Parcel): GetCorporatePaymentInstrumentCodebookResponse {
			// Nullable ints are stored as a presence flag followed by the value
			return GetCorporatePaymentInstrumentCodebookResponse(
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else parcel.readInt(),
			)
		}

		override fun newArray(size: Int): Array<GetCorporatePaymentInstrumentCodebookResponse?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The field order here is the wire format. A null int is written as a single 0 and a present
	 * one as 1 followed by its value, so fwStatus 3 becomes 1, 3.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(fwNamespace)
		out.writeString(paymentInstrumentDescription)
		if (fwStatus == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(fwStatus)
		}
		if (paymentInstrumentCodeNumeric == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			out.writeInt(paymentInstrumentCodeNumeric)
		}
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
		val CREATOR: Parcelable.Creator<GetCorporatePaymentInstrumentCodebookResponse> = CorporatePaymentInstrumentCodebookResponseCreator()
	}

	override val code: String get() {
		return "$paymentInstrumentCodeNumeric"
	}

	override val description: String get() {
		return paymentInstrumentDescription ?: ""
	}

	/**
	 * Joins code and description with a space, so 12 and Card give "12 Card". The string template
	 * renders a null part as the text null, whereas description falls back to an empty string.
	 */
	override val displayInfo: String get() {
		return "$paymentInstrumentCodeNumeric $paymentInstrumentDescription"
	}
}
