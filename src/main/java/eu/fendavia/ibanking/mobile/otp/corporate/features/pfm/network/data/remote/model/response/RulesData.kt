/*
 * Holds optional lists of rules and budget categories and parcels them by hand. Each list goes out
 * as a presence flag (0 for null, 1 otherwise), then its size, then every element in order.
 * createFromParcel reads the same sequence back, so both methods must change together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RulesData(
    val rules: List<Rule>?,
    val categories: List<BudgetCategory>?,
  ) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // An empty list still writes 1 and then size 0, so it comes back as an empty list rather than
    // null.
    if (rules == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(rules.size)
      rules.forEach {
        it.writeToParcel(out, flags)
      }
    }
    if (categories == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(categories.size)
      categories.forEach {
        it.writeToParcel(out, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RulesData> = object : Parcelable.Creator<RulesData> {
      override fun newArray(size: Int) = arrayOfNulls<RulesData>(size)

      override fun createFromParcel(parcel: Parcel) = RulesData(
            rules = parcel.readInt().takeIf { readNull -> readNull != 0 }?.let {
                    // The array of nulls only fixes the count; map calls createFromParcel once per
                    // slot, reading the elements in the order they were written.
                    arrayOfNulls<Rule>(parcel.readInt()).map {
                        Rule.CREATOR.createFromParcel(parcel)
                    }
                }
                ,
            categories = parcel.readInt().takeIf { readNull -> readNull != 0 }?.let {
                    arrayOfNulls<BudgetCategory>(parcel.readInt()).map {
                        parcelableCreator<BudgetCategory>().createFromParcel(parcel)
                    }
                }
                ,
        )
    }
  }
}
