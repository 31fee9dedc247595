/*
 * Holds one row of a currency codebook read from JSON, and lets it act as a drop-down spinner
 * entry and travel inside an Android Parcel. The spinner members are read from the parsed fields
 * and fall back to an empty string when a field is null. writeToParcel and
 * CREATOR.createFromParcel must handle the eight fields in the same order. Nullable Ints carry a
 * presence flag ahead of their value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

@JsonClass(generateAdapter = true)
data class GetCurrencyCodeCodebookResponse(
    @Json(name = "CurrencyCode")
    val currencyCode: String?,
    @Json(name = "CurrencyName")
    val currencyName: String?,
    @Json(name = "fwNamespace")
    val fwNamespace: String?,
    @Json(name = "CountryCodeNumeric")
    val countryCodeNumeric: Any?,
    @Json(name = "CurrencyCodeNumeric")
    val currencyCodeNumeric: String?,
    @Json(name = "fwStatus")
    val fwStatus: Int?,
    @Json(name = "fwType")
    val fwType: String?,
    @Json(name = "ID")
    val id: Int?
) : Parcelable, OutlineDropDownSpinnerItem {
    /**
     * A null currencyCodeNumeric gives the code "" rather than null. For example, a row with
     * CurrencyCode "ABC" and no numeric code gives code "" and description "ABC".
     */
    override val code: String get() = currencyCodeNumeric ?: ""

    override val description: String get() = currencyCode ?: ""

    override val displayInfo: String get() = currencyCode ?: ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(currencyCode)
            writeString(currencyName)
            writeString(fwNamespace)
            // writeValue records the runtime type of the value so that readValue, given a class
            // loader, can rebuild it. It only accepts types that Parcel knows how to write.
            writeValue(countryCodeNumeric)
            writeString(currencyCodeNumeric)
            // Nullable Int encoding: 5 is written as 1 then 5, and null is written as a single 0.
            // createFromParcel reads the flag first and reads a second Int only when the flag is
            // non-zero.
            fwStatus?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(fwType)
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }

    /**
     * Android looks up a static CREATOR field, and naming the companion CREATOR supplies it. Its
     * reads must follow the write order exactly, or every later field receives the wrong value.
     */
    companion object CREATOR : Parcelable.Creator<GetCurrencyCodeCodebookResponse> {
        override fun createFromParcel(parcel: Parcel): GetCurrencyCodeCodebookResponse {
            return GetCurrencyCodeCodebookResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(GetCurrencyCodeCodebookResponse::class.java.classLoader),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<GetCurrencyCodeCodebookResponse?> {
            return arrayOfNulls(size)
        }
    }
}
