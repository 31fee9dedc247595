/*
 * Reads and writes LoginTicketResponse as a JSON object for Moshi. Nested adapters for strings and
 * for lists of PrincipalData are looked up once from the given Moshi instance. fromJson fills
 * locals as keys arrive and builds the response after the closing brace. toJson writes the three
 * keys in the fixed order SecurityUserID, PrincipalData, Ticket.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoginTicketResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginTicketResponse>() {
  /**
   * Indexes 0, 1 and 2 here match the when branches in fromJson, and any other key gives -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("SecurityUserID", "PrincipalData", "Ticket")

  /**
   * Shared by both SecurityUserID and Ticket.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "securityUserID")

  private val nullableListOfPrincipalDataAdapter: JsonAdapter<List<PrincipalData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PrincipalData::class.java),
      emptySet(), "principalData")

  override fun toString(): String = "GeneratedJsonAdapter(LoginTicketResponse)"

  /**
   * Absent keys stay null; for example, {"Ticket":"t"} yields a response with only ticket set.
   */
  override fun fromJson(reader: JsonReader): LoginTicketResponse {
    var securityUserID: String? = null
    var principalData: List<PrincipalData>? = null
    var ticket: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> securityUserID = nullableStringAdapter.fromJson(reader)
        1 -> principalData = nullableListOfPrincipalDataAdapter.fromJson(reader)
        2 -> ticket = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped first because an unmatched selectName leaves it unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginTicketResponse(
        securityUserID = securityUserID,
        principalData = principalData,
        ticket = ticket
    )
  }

  override fun toJson(writer: JsonWriter, response: LoginTicketResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SecurityUserID")
    nullableStringAdapter.toJson(writer, response.securityUserID)
    writer.name("PrincipalData")
    nullableListOfPrincipalDataAdapter.toJson(writer, response.principalData)
    writer.name("Ticket")
    nullableStringAdapter.toJson(writer, response.ticket)
    writer.endObject()
  }
}
