/*
 * Carries one transaction record from a JSON response and lets it move between Android components
 * as a Parcelable. Moshi fills it from the keys named in the @Json annotations, and every property
 * is nullable, so an absent key becomes null. writeToParcel and createFromParcel are a pair that
 * must write and read the same fields in the same order and format, because a Parcel stores no
 * field names.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Transaction(

		@Json(name = "Balance")
		val balance: Double?,

		@Json(name = "CategoryID")
		val categoryID: Int?,

		@Json(name = "ChannelID")
		val channelID: Any?,

		@Json(name = "CurrencyCode")
		val currencyCode: String?,

		@Json(name = "CurrencyCodeNumeric")
		val currencyCodeNumeric: String?,

		@Json(name = "Date")
		val date: String?,

		@Json(name = "Description")
		val description: String?,

		@Json(name = "FctTransactionID")
		val fctTransactionID: Int?,

		@Json(name = "\"\$\"id")
		val id: String?,

		@Json(name = "Information")
		val information: String?,

		@Json(name = "MID")
		val mID: Any?,

		@Json(name = "ProductID")
		val productID: Int?,

		@Json(name = "ReclamationID")
		val reclamationID: String?,

		@Json(name = "Splitted")
		val splitted: Boolean?,

		@Json(name = "SubcategoryFixed")
		val subcategoryFixed: Boolean?,

		@Json(name = "SubcategoryID")
		val subcategoryID: Int?,

		@Json(name = "TransactionID")
		val transactionID: String?,

		@Json(name = "TransactionTypeID")
		val transactionTypeID: Int?,

		@Json(name = "Value")
		val value: Double?
): Parcelable {
	// Nullable primitives are written with a leading presence flag (0 = null, 1 = value follows)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Example: balance = 12.5 writes int 1 then double 12.5, while balance = null writes only
		// int 0, so the reader must check the flag before reading a double.
		if (balance == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(balance) }
		if (categoryID == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(categoryID) }
		// Any-typed values go through writeValue, which records their type itself, so they need no
		// presence flag; createFromParcel reads them back with readValue.
		parcel.writeValue(channelID)
		parcel.writeString(currencyCode)
		parcel.writeString(currencyCodeNumeric)
		parcel.writeString(date)
		parcel.writeString(description)
		if (fctTransactionID == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(fctTransactionID) }
		parcel.writeString(id)
		parcel.writeString(information)
		parcel.writeValue(mID)
		if (productID == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(productID) }
		parcel.writeString(reclamationID)
		// Booleans are written as a flag followed by 1 or 0, so true is written as 1, 1 and read
		// back as true through readInt() != 0.
		if (splitted == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (splitted) 1 else 0) }
		if (subcategoryFixed == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (subcategoryFixed) 1 else 0) }
		if (subcategoryID == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(subcategoryID) }
		parcel.writeString(transactionID)
		if (transactionTypeID == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(transactionTypeID) }
		if (value == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(value) }
	}

	/**
	 * Returns 0 because the parcel carries no special objects such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Transaction> {
		override fun createFromParcel(parcel: Parcel): Transaction {
			// Arguments are positional and follow the write order above, so adding or moving a
			// field means changing both places together.
			return Transaction(
				if (parcel.readInt() != 0) parcel.readDouble() else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readValue(Transaction::class.java.classLoader),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				parcel.readString(),
				parcel.readValue(Transaction::class.java.classLoader),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readString(),
				if (parcel.readInt() != 0) parcel.readInt() else null,
				if (parcel.readInt() != 0) parcel.readDouble() else null
			)
		}

		override fun newArray(size: Int): Array<Transaction?> {
			return arrayOfNulls(size)
		}
	}
}
