/*
 * Holds one payment code with its description, exposes both to an outline dropdown spinner, and
 * passes them between Android components as a Parcel whose two strings are read back in the order
 * they were written.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

@JsonClass(generateAdapter = true)
data class PaymentCode(
	@Json(name = "PaymentCode") val paymentCode: String,
	@Json(name = "PaymentDescription") val paymentDescription: String
): Parcelable, OutlineDropDownSpinnerItem {
	override val code: String get() {
		return paymentCode
	}

	override val description: String get() {
		return paymentDescription
	}

	/**
	 * Code "100" with description "Rent" displays as "100 - Rent".
	 */
	override val displayInfo: String get() {
		return "$paymentCode - $paymentDescription"
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(paymentCode)
		parcel.writeString(paymentDescription)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<PaymentCode> {
		override fun createFromParcel(parcel: Parcel): PaymentCode {
			// Both properties are non-null, so a parcel written by writeToParcel holds two strings
			// and the !! checks pass.
			return PaymentCode(
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<PaymentCode?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaymentCode> = Creator()
	}
}
