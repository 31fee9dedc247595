/*
 * Describes a saving goal category, filled from JSON by Moshi's generated adapter using the @Json
 * key names and passed around as a Parcelable. Strings are parcelled directly, while each nullable
 * Int goes out as a flag followed by the value only when one is present. CREATOR reads the fields
 * back in exactly the write order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavingGoalCategory(
    @Json(name = "\"$\"id")
    val id: String? = null,

    @Json(name = "CategorySortNumber")
    val categorySortNumber: Int? = null,

    @Json(name = "Code")
    val code: String? = null,

    @Json(name = "Name")
    val name: String? = null,

    @Json(name = "SavingGoalCategoryID")
    val savingGoalCategoryID: Int? = null,
  ) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(id)
      if (categorySortNumber == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(categorySortNumber)
      }
      writeString(code)
      writeString(name)
      if (savingGoalCategoryID == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(savingGoalCategoryID)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SavingGoalCategory> = object : Parcelable.Creator<SavingGoalCategory> {
      override fun newArray(size: Int) = arrayOfNulls<SavingGoalCategory>(size)

      // takeIf reads the flag, and only a nonzero flag leads to a second readInt, so a null sort
      // number consumes one int while a value such as 7 consumes two (1, 7).
      override fun createFromParcel(parcel: Parcel) = SavingGoalCategory(
        id = parcel.readString(),
        categorySortNumber = parcel.takeIf { it.readInt() != 0 }?.readInt(),
        code = parcel.readString(),
        name = parcel.readString(),
        savingGoalCategoryID = parcel.takeIf { it.readInt() != 0 }?.readInt(),
      )
    }
  }
}
