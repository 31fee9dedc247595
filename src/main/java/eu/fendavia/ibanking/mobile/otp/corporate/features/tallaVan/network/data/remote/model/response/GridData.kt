/*
 * Carries one row of payment data parsed from a JSON response and lets that row be passed between
 * Android components as a Parcelable. Moshi fills the constructor from the JSON keys given in each
 * @Json name. writeToParcel and CREATOR.createFromParcel then copy the same values out and back in
 * one fixed order. The two sides share nothing but the parcel's read position, so each write must
 * meet its matching read at the same place in the sequence. Only status is a var; every other
 * property is fixed once the object is built.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GridData(
	@Json(name = "AccountType") val accountType: Any?,
	@Json(name = "Amount") val amount: Double?,
	@Json(name = "BankAccount") val bankAccount: Any?,
	@Json(name = "ChargerBearer") val chargeBearer: String?,
	@Json(name = "CommissionAccount") val commissionAccount: String?,
	@Json(name = "CreditorAccount") val creditorAccount: String?,
	@Json(name = "CreditorBankBic") val creditorBankBic: String?,
	@Json(name = "CreditorBankContactInfo") val creditorBankContactInfo: Any?,
	@Json(name = "CreditorBankCountryCode") val creditorBankCountryCode: String?,
	@Json(name = "CreditorBankCountryName") val creditorBankCountryName: Any?,
	@Json(name = "CreditorBankName") val creditorBankName: String?,
	@Json(name = "CreditorContactInfo") val creditorContactInfo: Any?,
	@Json(name = "CreditorCountyCode") val creditorCountryCode: String?,
	@Json(name = "CreditorCountryName") val creditorCountryName: Any?,
	@Json(name = "CreditorName") val creditorName: String?,
	@Json(name = "CurrencyCode") val currencyCode: String?,
	@Json(name = "CurrencyCodeNumeric") val currencyCodeNumeric: Int?,
	@Json(name = "DebitAccount") val debitAccount: String?,
	@Json(name = "ErrorCode") val errorCode: Any?,
	@Json(name = "ErrorMessage") val errorMessage: Any?,
	@Json(name = "ForeignCostAmount") val foreignCostAmount: Any?,
	@Json(name = "ID") val id: Int?,
	@Json(name = "Indicator") val indicator: String?,
	@Json(name = "IntermediateBankAccount") val intermediateBankAccount: Any?,
	@Json(name = "IntermediateBankBic") val intermediateBankBic: Any?,
	@Json(name = "IntermediateBankName") val intermediateBankName: Any?,
	@Json(name = "ItemCount") val itemCount: Int?,
	@Json(name = "Locality") val locality: String?,
	@Json(name = "NominalAccount") val nominalAmount: Any?,
	@Json(name = "OrganizationUnit") val organizationUnit: Any?,
	@Json(name = "PaymentDetails") val paymentDetails: String?,
	@Json(name = "PaymentInstrumentCode") val paymentInstrumentCode: Any?,
	@Json(name = "ReceptionDate") val receptionDate: String?,
	@Json(name = "Reference") val reference: String?,
	@Json(name = "ReferenceNumber") val referenceNumber: Any?,
	@Json(name = "RequestNumber") val requestNumber: Any?,
	@Json(name = "RequestYear") val requestYear: Any?,
	@Json(name = "Status") var status: String?,
	@Json(name = "TransactionID") val transactionID: Long?,
	@Json(name = "ValueDate") val valueDate: String?,
	@Json(name = "fwNamespace") val fwNamespace: String?,
	@Json(name = "fwStatus") val fwStatus: Int?,
	@Json(name = "fwType") val fwType: String?
): Parcelable{
	
	// Writes every property in constructor order. The reader in CREATOR consumes values by
	// position, so inserting, removing or reordering a line here without the same change there
	// shifts every later read onto the wrong value.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Any? fields go through writeValue, which tags each value with its type. The values Moshi
		// produces for Any (String, Double, Boolean, List, Map or null) are all types writeValue
		// accepts.
		parcel.writeValue(accountType)
		// Nullable numbers get a presence flag first. A null amount writes only 0, while 12.5
		// writes 1 and then 12.5. The reader checks that flag before deciding whether to read a
		// double.
		if(amount == null){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeDouble(amount)}
		parcel.writeValue(bankAccount)
		// writeString records null itself, so String? fields need no separate flag.
		parcel.writeString(chargeBearer)
		parcel.writeString(commissionAccount)
		parcel.writeString(creditorAccount)
		parcel.writeString(creditorBankBic)
		parcel.writeValue(creditorBankContactInfo)
		parcel.writeString(creditorBankCountryCode)
		parcel.writeValue(creditorBankCountryName)
		parcel.writeString(creditorBankName)
		parcel.writeValue(creditorContactInfo)
		parcel.writeString(creditorCountryCode)
		parcel.writeValue(creditorCountryName)
		parcel.writeString(creditorName)
		parcel.writeString(currencyCode)
		if(currencyCodeNumeric == null){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(currencyCodeNumeric)}
		parcel.writeString(debitAccount)
		parcel.writeValue(errorCode)
		parcel.writeValue(errorMessage)
		parcel.writeValue(foreignCostAmount)
		if(id == null){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(id)}
		parcel.writeString(indicator)
		parcel.writeValue(intermediateBankAccount)
		parcel.writeValue(intermediateBankBic)
		parcel.writeValue(intermediateBankName)
		if(itemCount == null){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(itemCount)}
		parcel.writeString(locality)
		parcel.writeValue(nominalAmount)
		parcel.writeValue(organizationUnit)
		parcel.writeString(paymentDetails)
		parcel.writeValue(paymentInstrumentCode)
		parcel.writeString(receptionDate)
		parcel.writeString(reference)
		parcel.writeValue(referenceNumber)
		parcel.writeValue(requestNumber)
		parcel.writeValue(requestYear)
		// Because status is mutable, whatever value it holds at this moment, not the parsed one,
		// is what goes into the parcel.
		parcel.writeString(status)
		// transactionID is a Long, so it is written with writeLong after its flag and must be read
		// back with readLong to keep later values aligned.
		if(transactionID == null){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeLong(transactionID)}
		parcel.writeString(valueDate)
		parcel.writeString(fwNamespace)
		if(fwStatus == null){parcel.writeInt(0)}else{parcel.writeInt(1);parcel.writeInt(fwStatus)}
		parcel.writeString(fwType)
	}
	
	// Returns 0 because no property holds a file descriptor.
	override fun describeContents(): Int {
		return 0
	}
	
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<GridData> {
			// Rebuilds a row by calling the constructor with arguments by position, so the order
			// here mirrors writeToParcel line for line. readValue uses this class's loader to
			// resolve the types that writeValue recorded.
			override fun createFromParcel(parcel: Parcel): GridData {
				return GridData(
					parcel.readValue(GridData::class.java.classLoader),
					if(parcel.readInt() == 0) null else parcel.readDouble(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readString(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readString(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readString(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readString(),
					parcel.readString(),
					if(parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readValue(GridData::class.java.classLoader),
					if(parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readValue(GridData::class.java.classLoader),
					if(parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readString(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readString(),
					parcel.readString(),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readValue(GridData::class.java.classLoader),
					parcel.readString(),
					if(parcel.readInt() == 0) null else parcel.readLong(),
					parcel.readString(),
					parcel.readString(),
					if(parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString()
				)
			}
			
			// Gives Parcel a null-filled array of the requested size to populate when several rows
			// are read back as an array.
			override fun newArray(size: Int): Array<GridData?> {
				return arrayOfNulls(size)
			}
		}
	}
}
