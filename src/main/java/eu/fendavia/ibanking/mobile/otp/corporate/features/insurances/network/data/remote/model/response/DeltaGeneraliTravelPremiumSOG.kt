/*
 * Holds a premium calculation result parsed from JSON. It keeps sums, dates, premium components,
 * an action id and an error code and message, all as nullable strings. Parcelable support writes
 * the eleven strings in constructor order, and the CREATOR reads them back in that same sequence.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is a nullable String, so numeric and date values arrive as raw text and any parsing
 * happens outside this class.
 */
@JsonClass(generateAdapter = true)
@Keep
data class DeltaGeneraliTravelPremiumSOG(
  @Json(name = "InsuredSum")
  val insuredSum : String?,
  @Json(name = "EndDate")
  val endDate : String?,
  @Json(name = "BeginDate")
  val beginDate : String?,
  @Json(name = "Premium")
  val premium : String?,
  @Json(name = "Tax")
  val tax : String?,
  @Json(name = "PremiumPaket")
  val premiumPaket : String?,
  @Json(name = "PremiumBasic")
  val premiumBasic : String?,
  @Json(name = "PremiumBasicBeforeAction")
  val premiumBasicBeforeAction : String?,
  @Json(name = "AkcijaID")
  val akcijaID : String?,
  @Json(name = "ErrorCode")
  val errorCode : String?,
  @Json(name = "ErrorMessage")
  val errorMessage : String?
) : Parcelable {
  /**
   * This sequence of eleven writes must match the eleven reads in createFromParcel one for one.
   * Adding, removing or reordering a field means changing both places.
   */
  override fun writeToParcel(out : Parcel, flags : Int) {
    out.writeString(insuredSum)
    out.writeString(endDate)
    out.writeString(beginDate)
    out.writeString(premium)
    out.writeString(tax)
    out.writeString(premiumPaket)
    out.writeString(premiumBasic)
    out.writeString(premiumBasicBeforeAction)
    out.writeString(akcijaID)
    out.writeString(errorCode)
    out.writeString(errorMessage)
  }
  
  override fun describeContents() : Int {
    return 0
  }
  
  /**
   * Parcelable looks up this companion by its required name CREATOR.
   */
  companion object CREATOR : Parcelable.Creator<DeltaGeneraliTravelPremiumSOG> {
    override fun createFromParcel(parcel : Parcel) : DeltaGeneraliTravelPremiumSOG {
      // Arguments are positional, so the first read fills insuredSum and the eleventh fills
      // errorMessage, mirroring writeToParcel.
      return DeltaGeneraliTravelPremiumSOG(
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
    
    /**
     * The array starts with every slot null, which is why the element type is nullable.
     */
    override fun newArray(size : Int) : Array<DeltaGeneraliTravelPremiumSOG?> {
      return arrayOfNulls(size)
    }
  }
}
