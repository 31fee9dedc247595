/*
 * Holds one insurance record, which Moshi decodes from the keys given in each @Json annotation and
 * which Android passes between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must visit the sixteen properties in the same order. Strings go through
 * writeString and readString, which carry null themselves. Each of the five nullable Doubles is
 * preceded by an int flag, 0 for null and 1 for present. @Keep stops code shrinking from removing
 * or renaming the class and its members.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for insurance response
 */
@Keep
@JsonClass(generateAdapter = true)
data class OTPInsuranceResponse(
    @Json(name = "ID") val Id: String?,

    @Json(name = "TIP_OSIGURANJA")
    val insuranceType: String?,
    @Json(name = "OSIGURANA_SUMA_ZA_SLUCAJ_SMRTI")
    val insuredSumDeath: String?,
    @Json(name = "OSIGURANA_SUMA_ZA_LOM_KOSTIJU")
    val insuredSumBreak: Double?,
    @Json(name = "OSIGURANA_SUMA_ZA_SLUCAJ_SMRTI_USLED_NEZGODE")
    val insuredSumTrouble: Double?,
    @Json(name = "IZNOS_PREMIJE")
    val amountPremium: Double?,
    @Json(name = "VALUTA")
    val currencyCode: String?,
    @Json(name = "ROOT")
    val root: String?,
    @Json(name = "OSIGURANA_SUMA_ZA_SLUCAJ_DOZIVLJENJA")
    val insuredSumFull: Double?,
    @Json(name = "BROJ_KREDITA")
    val creditNumber: String?,
    @Json(name = "POCETAK_OSIGURANJA")
    val startDate: String?,
    @Json(name = "IZNOS_DUGA")
    val debtAmount: String?,
    @Json(name = "ISTEK_OSIGURANJA")
    val endDate: String?,
    @Json(name = "DINAMIKA_PLACANJA")
    val dynamic: String?,
    @Json(name = "BROJ_POLISE")
    val policyNumber: String?,
    @Json(name = "DUG_RSD")
    val dugRsd: Double?
) : Parcelable {
    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must equal the read order in createFromParcel. Adding, removing or
     * moving a property on one side only would shift every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Id)
        out.writeString(insuranceType)
        out.writeString(insuredSumDeath)
        // writeDouble takes a primitive and cannot carry null, so a flag comes first. For example,
        // 1500.0 is written as 1 followed by 1500.0, while null is written as 0 alone.
        if (insuredSumBreak == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(insuredSumBreak)
        }
        if (insuredSumTrouble == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(insuredSumTrouble)
        }
        if (amountPremium == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(amountPremium)
        }
        // Strings need no flag because writeString records null itself.
        out.writeString(currencyCode)
        out.writeString(root)
        if (insuredSumFull == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(insuredSumFull)
        }
        out.writeString(creditNumber)
        out.writeString(startDate)
        out.writeString(debtAmount)
        out.writeString(endDate)
        out.writeString(dynamic)
        out.writeString(policyNumber)
        // This is the last property; it uses the same flag-then-value layout as the other Doubles.
        if (dugRsd == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(dugRsd)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OTPInsuranceResponse> = object : Parcelable.Creator<OTPInsuranceResponse> {
            // Kotlin evaluates named arguments in the order they appear in the source, so the
            // reads below happen in written order and match writeToParcel.
            override fun createFromParcel(`in`: Parcel): OTPInsuranceResponse {
                return OTPInsuranceResponse(
                    Id = `in`.readString(),
                    insuranceType = `in`.readString(),
                    insuredSumDeath = `in`.readString(),
                    insuredSumBreak = if (`in`.readInt() == 0) null else `in`.readDouble(),
                    insuredSumTrouble = if (`in`.readInt() == 0) null else `in`.readDouble(),
                    amountPremium = if (`in`.readInt() == 0) null else `in`.readDouble(),
                    currencyCode = `in`.readString(),
                    root = `in`.readString(),
                    insuredSumFull = if (`in`.readInt() == 0) null else `in`.readDouble(),
                    creditNumber = `in`.readString(),
                    startDate = `in`.readString(),
                    debtAmount = `in`.readString(),
                    endDate = `in`.readString(),
                    dynamic = `in`.readString(),
                    policyNumber = `in`.readString(),
                    dugRsd = if (`in`.readInt() == 0) null else `in`.readDouble()
                )
            }

            // Returns an array of nulls of the requested size, for the framework to fill when
            // unparceling arrays.
            override fun newArray(size: Int): Array<OTPInsuranceResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
