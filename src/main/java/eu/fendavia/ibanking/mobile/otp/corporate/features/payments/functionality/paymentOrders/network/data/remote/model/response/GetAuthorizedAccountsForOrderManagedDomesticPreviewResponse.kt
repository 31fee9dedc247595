/*
 * Wraps the list of managed domestic accounts read from the JSON key Managed and makes it
 * Parcelable with hand-written parceling. writeToParcel stores the element count and then each
 * account's own parcel data. ParcelCreator reads them back in that same order, so the two must
 * change together.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.barcode.ViewInflater
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
public data class GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse(
  @Json(name = "Managed")
  public val accounts: List<ManagedDomesticAccounts>,
) : Parcelable {
  override public fun describeContents(): Int = 0

  override public fun writeToParcel(out: Parcel, flags: Int) {
    // The count comes first so the reader knows how many accounts follow; an empty list writes
    // just 0.
    out.writeInt(accounts.size)
    for (e: ManagedDomesticAccounts in accounts) {
      e.writeToParcel(out, flags)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse> =
        ParcelCreator()
  }

  public class ParcelCreator : Parcelable.Creator<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse>
      {
    public override fun createFromParcel(parcel: Parcel):
        GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse {
      val readInt: Int = parcel.readInt()
      val list: MutableList<ManagedDomesticAccounts> = ArrayList<ManagedDomesticAccounts>(readInt)
      var index: Int = 0
      // The loop ends only when the value returned by ViewInflater.readItem equals the stored
      // count exactly. With a count of 0 it never runs and the list stays empty.
      while (index != readInt) {
        index = ViewInflater.readItem(parcelableCreator<ManagedDomesticAccounts>(), parcel, list, index, 1)
      }
      return GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse(list)
    }

    public override fun newArray(size: Int):
        Array<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse?> = arrayOfNulls(size)
  }
}
