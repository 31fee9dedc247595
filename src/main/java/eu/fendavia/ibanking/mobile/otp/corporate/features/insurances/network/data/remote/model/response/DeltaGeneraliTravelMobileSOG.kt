/*
 * Carries three nullable strings read from JSON under the keys "XmlID", "PolicyNo" and "Password",
 * and is Parcelable so it can be passed between Android components. The parcel stores the fields
 * as three strings in a fixed order that the CREATOR reads back.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.insurances.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DeltaGeneraliTravelMobileSOG(
  @Json(name = "XmlID")
  val xmlId : String?,
  @Json(name = "PolicyNo")
  val policyNo : String?,
  @Json(name = "Password")
  val password : String?
) : Parcelable {
  /**
   * Write order is xmlId, policyNo, password, and createFromParcel must read in this same order or
   * the values land in the wrong fields.
   */
  override fun writeToParcel(out : Parcel, flags : Int) {
    out.writeString(xmlId)
    out.writeString(policyNo)
    out.writeString(password)
  }
  
  override fun describeContents() : Int {
    return 0
  }
  
  companion object CREATOR : Parcelable.Creator<DeltaGeneraliTravelMobileSOG> {
    override fun createFromParcel(parcel : Parcel) : DeltaGeneraliTravelMobileSOG {
      // Kotlin evaluates arguments left to right, so the three reads match the write order above.
      return DeltaGeneraliTravelMobileSOG(parcel.readString(), parcel.readString(), parcel.readString())
    }
    
    override fun newArray(size : Int) : Array<DeltaGeneraliTravelMobileSOG?> {
      return arrayOfNulls(size)
    }
  }
}
