/*
 * Wraps the "offers" list of a sales-offers response and lets it pass between Android components
 * as a Parcelable. writeToParcel writes the offer count, then each offer through
 * CrmIxveTia.writeToParcel. CREATOR reads the same layout back through CrmIxveTia.CREATOR.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCrmSalesOffersOtpResponse(
    @Json(name = "offers") val offers: List<CrmIxveTia>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many offers follow. An empty list writes 0
        // and reads back as an empty list.
        dest.writeInt(offers.size)
        for (offer: CrmIxveTia in offers) {
            // Offers are written inline without type information, so reading them back must go
            // through CrmIxveTia.CREATOR directly.
            offer.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetCrmSalesOffersOtpResponse> {
            override fun createFromParcel(parcel: Parcel): GetCrmSalesOffersOtpResponse {
                // Reads the count written first, then exactly that many offers through
                // CrmIxveTia.CREATOR, in the same order.
                val items = parcel.readInt()
                // Sized to the count read just before, so the list does not grow while it is
                // filled.
                val offers = ArrayList<CrmIxveTia>(items)
                for (i in 0 until items) {
                    offers.add(CrmIxveTia.CREATOR.createFromParcel(parcel))
                }
                return GetCrmSalesOffersOtpResponse(offers)
            }

            // Gives Android a typed array of nulls of the requested length when it unparcels
            // arrays of responses.
            override fun newArray(size: Int) : Array<GetCrmSalesOffersOtpResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
