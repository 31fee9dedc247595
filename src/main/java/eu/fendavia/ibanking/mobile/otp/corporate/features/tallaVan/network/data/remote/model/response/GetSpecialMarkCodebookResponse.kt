/*
 * Holds one special-mark codebook row from JSON and serves it as a drop-down spinner item that can
 * be passed inside an Android Parcel. The spinner members turn the Int code and the name into
 * text. The parcel methods write and read the two fields in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.tallaVan.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem

@JsonClass(generateAdapter = true)
data class GetSpecialMarkCodebookResponse(
    // Internal and apart from the spinner's code (its text form)
    @Json(name = "Code")
    internal val markCode: Int?,
    @Json(name = "Name")
    val name: String?
) : Parcelable, OutlineDropDownSpinnerItem {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Calling toString on a null value yields the text "null", not an empty string. A markCode of
     * 7 becomes "7", and a null markCode becomes "null".
     */
    override val code: String get() = markCode.toString()

    override val description: String get() = name.toString()

    override val displayInfo: String get() = name.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Writes 1 then the value when markCode is set, or a single 0 when it is null.
            // createFromParcel reads the flag first and reads the second Int only when the flag is
            // non-zero.
            markCode?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(name)
        }
    }

    /**
     * Android looks up a static CREATOR field, and naming the companion CREATOR supplies it. Its
     * reads must follow the order used by writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<GetSpecialMarkCodebookResponse> {
        override fun createFromParcel(parcel: Parcel): GetSpecialMarkCodebookResponse {
            return GetSpecialMarkCodebookResponse(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GetSpecialMarkCodebookResponse?> {
            return arrayOfNulls(size)
        }
    }
}
