/*
 * Maps the single accounts property of GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse
 * to the JSON key Managed. The list is handled by a List<ManagedDomesticAccounts> adapter obtained
 * from Moshi, so the element format is decided by whatever adapter Moshi supplies for
 * ManagedDomesticAccounts. The list is required: reading fails if Managed is null or missing, and
 * all other keys are ignored.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetAuthorizedAccountsForOrderManagedDomesticPreviewResponseJsonAdapter public
    constructor(
  moshi: Moshi,
) : JsonAdapter<GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Managed")

  // Types.newParameterizedType is needed because the List element type would otherwise be erased
  // at runtime.
  private val listOfManagedDomesticAccountsAdapter: JsonAdapter<List<ManagedDomesticAccounts>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ManagedDomesticAccounts::class.java),
      emptySet(), "accounts")

  override public fun toJson(writer: JsonWriter,
      value_: GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Managed")
    listOfManagedDomesticAccountsAdapter.toJson(writer, value_.accounts)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader):
      GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse? {
    var accounts: List<ManagedDomesticAccounts>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value_ = listOfManagedDomesticAccountsAdapter.fromJson(reader)
          // Errors name both the property, accounts, and the JSON key, Managed, since they differ.
          // An empty array [] is accepted and yields an empty list.
          accounts = value_ ?: throw Util.unexpectedNull("accounts", "Managed", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A response with no Managed key fails here through missingProperty, even if the object had
    // other content.
    return GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse(
      accounts = accounts ?: throw Util.missingProperty("accounts", "Managed", reader)
    )
  }

  override public fun toString(): String =
      "GeneratedJsonAdapter(GetAuthorizedAccountsForOrderManagedDomesticPreviewResponse)"
}
