/*
 * Converts between a JSON object and LoginTicketOnlineResponse in both directions for Moshi. The
 * constructor fetches one nested adapter per value type from the supplied Moshi instance and
 * reuses them on every call, so one Boolean adapter, one String adapter and two list adapters
 * serve all twelve properties. fromJson reads the object's keys through the options table into
 * local variables and builds the response only once the object closes. toJson writes the twelve
 * keys back in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LoginTicketOnlineResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginTicketOnlineResponse>() {
  /**
   * Positions in this list are the indexes selectName returns, and the when branches 0 to 11 in
   * fromJson depend on them, so adding or reordering a name means renumbering those branches.
   * Names match exactly, so a lowercase "success" would come back as -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Success", "Ticket",
      "SecurityUserID", "AutenticationType", "ChannelID", "HOTP", "SecurityQuestions",
      "EncryptedSecurityUserID", "CoreMobilePhoneNumber", "CorePhoneNumber", "UserData",
      "InputChannelID")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean rather than primitive boolean, so a null
   * value can be held.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ticket")

  /**
   * The parameterized type is built at runtime because a class literal cannot carry the String
   * element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "autenticationType")

  private val nullableListOfUserDataAdapter: JsonAdapter<List<UserData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserData::class.java), emptySet(),
      "userData")

  override fun toString(): String = "GeneratedJsonAdapter(LoginTicketOnlineResponse)"

  /**
   * Every local starts as null, so a key missing from the JSON leaves its property null, and a key
   * given twice keeps its last value. For example, {"Ticket":"a","Extra":1} yields ticket "a" with
   * the other eleven properties null.
   */
  override fun fromJson(reader: JsonReader): LoginTicketOnlineResponse {
    var success: Boolean? = null
    var ticket: String? = null
    var securityUserID: String? = null
    var autenticationType: List<String?>? = null
    var channelID: String? = null
    var hotp: Boolean? = null
    var securityQuestions: Boolean? = null
    var encryptedSecurityUserID: String? = null
    var coreMobilePhoneNumber: String? = null
    var corePhoneNumber: String? = null
    var userData: List<UserData?>? = null
    var inputChannelID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When selectName finds no match it returns -1 without consuming the name, which is why that
      // branch skips the name before skipping its value.
      when (reader.selectName(options)) {
        0 -> success = nullableBooleanAdapter.fromJson(reader)
        1 -> ticket = nullableStringAdapter.fromJson(reader)
        2 -> securityUserID = nullableStringAdapter.fromJson(reader)
        3 -> autenticationType = nullableListOfStringAdapter.fromJson(reader)
        4 -> channelID = nullableStringAdapter.fromJson(reader)
        5 -> hotp = nullableBooleanAdapter.fromJson(reader)
        6 -> securityQuestions = nullableBooleanAdapter.fromJson(reader)
        7 -> encryptedSecurityUserID = nullableStringAdapter.fromJson(reader)
        8 -> coreMobilePhoneNumber = nullableStringAdapter.fromJson(reader)
        9 -> corePhoneNumber = nullableStringAdapter.fromJson(reader)
        10 -> userData = nullableListOfUserDataAdapter.fromJson(reader)
        11 -> inputChannelID = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a whole nested array or object, not just one token.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader positioned correctly for whatever contains
    // this object.
    reader.endObject()
    return LoginTicketOnlineResponse(
        success = success,
        ticket = ticket,
        securityUserID = securityUserID,
        autenticationType = autenticationType,
        channelID = channelID,
        hotp = hotp,
        securityQuestions = securityQuestions,
        encryptedSecurityUserID = encryptedSecurityUserID,
        coreMobilePhoneNumber = coreMobilePhoneNumber,
        corePhoneNumber = corePhoneNumber,
        userData = userData,
        inputChannelID = inputChannelID
    )
  }

  /**
   * A null response throws rather than being written as JSON null. Each call writes every key, in
   * the same order as options.
   */
  override fun toJson(writer: JsonWriter, response: LoginTicketOnlineResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Success")
    nullableBooleanAdapter.toJson(writer, response.success)
    writer.name("Ticket")
    nullableStringAdapter.toJson(writer, response.ticket)
    writer.name("SecurityUserID")
    nullableStringAdapter.toJson(writer, response.securityUserID)
    writer.name("AutenticationType")
    nullableListOfStringAdapter.toJson(writer, response.autenticationType)
    writer.name("ChannelID")
    nullableStringAdapter.toJson(writer, response.channelID)
    writer.name("HOTP")
    nullableBooleanAdapter.toJson(writer, response.hotp)
    writer.name("SecurityQuestions")
    nullableBooleanAdapter.toJson(writer, response.securityQuestions)
    writer.name("EncryptedSecurityUserID")
    nullableStringAdapter.toJson(writer, response.encryptedSecurityUserID)
    writer.name("CoreMobilePhoneNumber")
    nullableStringAdapter.toJson(writer, response.coreMobilePhoneNumber)
    writer.name("CorePhoneNumber")
    nullableStringAdapter.toJson(writer, response.corePhoneNumber)
    writer.name("UserData")
    nullableListOfUserDataAdapter.toJson(writer, response.userData)
    writer.name("InputChannelID")
    nullableStringAdapter.toJson(writer, response.inputChannelID)
    writer.endObject()
  }
}
