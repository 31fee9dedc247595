/*
 * Models one card installment as eleven nullable strings read from the JSON keys named in @Json,
 * and lets it travel between Android components in a Parcel. createFromParcel rebuilds an instance
 * by reading strings in exactly the order writeToParcel writes them. Because those reads are
 * passed to the constructor by position, both lists and the constructor order must change
 * together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.cards.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SetCardInstallment(
	@Json(name="InstallmentDueDate") val installmentDueDate: String?,
	@Json(name="ID") val iD: String?,
	@Json(name="InstallmentNumber") val installmentNumber: String?,
	@Json(name="IsDue") val isDue: String?,
	@Json(name="CardTransactionId") val cardTransactionId: String?,
	@Json(name="Currency") val currency: String?,
	@Json(name="InstallmentAmount") val installmentAmount: String?,
	@Json(name="FeeAmount") val feeAmount: String?,
	@Json(name="CardTransactionLocation") val cardTransactionLocation: String?,
	@Json(name="Status") val status: String?,
	@Json(name="InstallmentsTotalNumber") val installmentsTotalNumber: String?,
) : Parcelable{
	/**
	 * Declared in the class body, so it starts false, is not a constructor parameter, and takes no
	 * part in equals, hashCode or copy.
	 */
	var isChecked: Boolean = false
	companion object CREATOR : Parcelable.Creator<SetCardInstallment> {
		override fun createFromParcel(parcel: Parcel): SetCardInstallment {
			// Arguments are positional: the first string read fills installmentDueDate, and the
			// eleventh fills installmentsTotalNumber.
			return SetCardInstallment(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<SetCardInstallment?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(installmentDueDate)
		out.writeString(iD)
		out.writeString(installmentNumber)
		out.writeString(isDue)
		out.writeString(cardTransactionId)
		out.writeString(currency)
		out.writeString(installmentAmount)
		out.writeString(feeAmount)
		out.writeString(cardTransactionLocation)
		out.writeString(status)
		out.writeString(installmentsTotalNumber)
	}

	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}
}
