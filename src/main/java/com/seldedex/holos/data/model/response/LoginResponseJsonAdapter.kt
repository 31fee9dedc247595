/*
 * Converts a login response JSON object with capitalised keys to and from a LoginResponse using
 * Moshi. The options table fixes the order of forty keys, and selectName maps each key to an index
 * that picks both the local variable and one of the six per-type delegate adapters, each fetched
 * once from the Moshi instance and shared across properties. Reading fills locals and builds the
 * object only after the closing brace. LoginError and PinMustBeChanged must be present and
 * non-null, and every other property defaults to null. Writing emits each property under its key
 * in the same order.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LoginResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginResponse>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches in
   * fromJson depend on this exact order. Inserting or reordering a name shifts every later index:
   * for example, "DaysToExpiration" sits at index 6 and therefore lands in daysToExpiration.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AdditionalAuthenticationType",
      "Address", "AgentCodeCore", "AuthenticationType", "BirthDate", "CertificateExpirationDate",
      "DaysToExpiration", "Email", "FailedAttempts", "FailedLoginList", "FirstName",
      "ForceSecondLogin", "FullName", "HOTP", "HistoryPins", "HolosSessionID",
      "HolosSubsystemSuffix", "HolosUserID", "InputChannelID", "IsResident", "LastName",
      "LastSuccessfulLogon", "Locality", "LoginError", "MobileNumber", "Name", "PhoneNumber",
      "PinMustBeChanged", "PrincipalID", "RequestToken", "SecurityComponent", "SecurityUserID",
      "SessionID", "SocialIdentityNumber", "Street", "StreetNumber", "Success",
      "TempBlockPeriodInMinutes", "Ticket", "Username")

  /**
   * Asking for Any gives Moshi's object adapter, which accepts any JSON value and yields maps,
   * lists, strings, doubles, booleans or null. The trailing name only labels errors, and the
   * adapter is reused for every Any? property.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "additionalAuthenticationType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  /**
   * javaObjectType requests the boxed Integer, whose adapter returns null for a JSON null instead
   * of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "daysToExpiration")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forceSecondLogin")

  /**
   * Moshi's map adapter passes a JSON null through as null, so the null check for LoginError
   * happens in fromJson rather than here.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "loginError")

  /**
   * The primitive Boolean::class.java adapter reads with nextBoolean, so a JSON null for
   * PinMustBeChanged fails inside the read itself.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "pinMustBeChanged")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LoginResponse").append(')') }

  /**
   * Reads one JSON object in a single forward pass. A key that appears twice overwrites the
   * earlier value, because each branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): LoginResponse {
    // Every local starts as null, so a key absent from the JSON leaves its constructor argument
    // null. For the two required properties, a null at the end means the key never appeared.
    var additionalAuthenticationType: Any? = null
    var address: String? = null
    var agentCodeCore: Any? = null
    var authenticationType: String? = null
    var birthDate: Any? = null
    var certificateExpirationDate: Any? = null
    var daysToExpiration: Int? = null
    var email: Any? = null
    var failedAttempts: Int? = null
    var failedLoginList: String? = null
    var firstName: String? = null
    var forceSecondLogin: Boolean? = null
    var fullName: String? = null
    var hOTP: Boolean? = null
    var historyPins: Any? = null
    var holosSessionID: String? = null
    var holosSubsystemSuffix: Any? = null
    var holosUserID: String? = null
    var inputChannelID: String? = null
    var isResident: Boolean? = null
    var lastName: String? = null
    var lastSuccessfulLogon: String? = null
    var locality: String? = null
    var loginError: Map<String, String>? = null
    var mobileNumber: Any? = null
    var name: String? = null
    var phoneNumber: Any? = null
    var pinMustBeChanged: Boolean? = null
    var principalID: Int? = null
    var requestToken: String? = null
    var securityComponent: Any? = null
    var securityUserID: Int? = null
    var sessionID: Int? = null
    var socialIdentityNumber: String? = null
    var street: String? = null
    var streetNumber: String? = null
    var success: Boolean? = null
    var tempBlockPeriodInMinutes: Int? = null
    var ticket: String? = null
    var username: String? = null
    // Throws if the next token is not an object, so a top-level array or string is rejected before
    // any key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options when it matches, or -1 for any other name, without
      // consuming the value.
      when (reader.selectName(options)) {
        0 -> additionalAuthenticationType = nullableAnyAdapter.fromJson(reader)
        1 -> address = nullableStringAdapter.fromJson(reader)
        2 -> agentCodeCore = nullableAnyAdapter.fromJson(reader)
        3 -> authenticationType = nullableStringAdapter.fromJson(reader)
        4 -> birthDate = nullableAnyAdapter.fromJson(reader)
        5 -> certificateExpirationDate = nullableAnyAdapter.fromJson(reader)
        6 -> daysToExpiration = nullableIntAdapter.fromJson(reader)
        7 -> email = nullableAnyAdapter.fromJson(reader)
        8 -> failedAttempts = nullableIntAdapter.fromJson(reader)
        9 -> failedLoginList = nullableStringAdapter.fromJson(reader)
        10 -> firstName = nullableStringAdapter.fromJson(reader)
        11 -> forceSecondLogin = nullableBooleanAdapter.fromJson(reader)
        12 -> fullName = nullableStringAdapter.fromJson(reader)
        13 -> hOTP = nullableBooleanAdapter.fromJson(reader)
        14 -> historyPins = nullableAnyAdapter.fromJson(reader)
        15 -> holosSessionID = nullableStringAdapter.fromJson(reader)
        16 -> holosSubsystemSuffix = nullableAnyAdapter.fromJson(reader)
        17 -> holosUserID = nullableStringAdapter.fromJson(reader)
        18 -> inputChannelID = nullableStringAdapter.fromJson(reader)
        19 -> isResident = nullableBooleanAdapter.fromJson(reader)
        20 -> lastName = nullableStringAdapter.fromJson(reader)
        21 -> lastSuccessfulLogon = nullableStringAdapter.fromJson(reader)
        22 -> locality = nullableStringAdapter.fromJson(reader)
        // This branch covers a LoginError key that is present with a null value. An absent key is
        // caught later by missingProperty when the object is built.
        23 -> loginError = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("loginError", "LoginError", reader)
        24 -> mobileNumber = nullableAnyAdapter.fromJson(reader)
        25 -> name = nullableStringAdapter.fromJson(reader)
        26 -> phoneNumber = nullableAnyAdapter.fromJson(reader)
        // The elvis branch only satisfies the nullable return type, since booleanAdapter already
        // fails on null. A missing key is reported when the object is built.
        27 -> pinMustBeChanged = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pinMustBeChanged", "PinMustBeChanged", reader)
        28 -> principalID = nullableIntAdapter.fromJson(reader)
        29 -> requestToken = nullableStringAdapter.fromJson(reader)
        30 -> securityComponent = nullableAnyAdapter.fromJson(reader)
        31 -> securityUserID = nullableIntAdapter.fromJson(reader)
        32 -> sessionID = nullableIntAdapter.fromJson(reader)
        33 -> socialIdentityNumber = nullableStringAdapter.fromJson(reader)
        34 -> street = nullableStringAdapter.fromJson(reader)
        35 -> streetNumber = nullableStringAdapter.fromJson(reader)
        36 -> success = nullableBooleanAdapter.fromJson(reader)
        37 -> tempBlockPeriodInMinutes = nullableIntAdapter.fromJson(reader)
        38 -> ticket = nullableStringAdapter.fromJson(reader)
        39 -> username = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key. Unknown keys are ignored unless the reader was set to fail on
          // unknown names.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the constructor below runs only after the whole object has been
    // read.
    reader.endObject()
    // The two elvis throws turn an absent LoginError or PinMustBeChanged into a JsonDataException
    // naming the property and the JSON key. Every other argument may stay null.
    return LoginResponse(
        additionalAuthenticationType = additionalAuthenticationType,
        address = address,
        agentCodeCore = agentCodeCore,
        authenticationType = authenticationType,
        birthDate = birthDate,
        certificateExpirationDate = certificateExpirationDate,
        daysToExpiration = daysToExpiration,
        email = email,
        failedAttempts = failedAttempts,
        failedLoginList = failedLoginList,
        firstName = firstName,
        forceSecondLogin = forceSecondLogin,
        fullName = fullName,
        hOTP = hOTP,
        historyPins = historyPins,
        holosSessionID = holosSessionID,
        holosSubsystemSuffix = holosSubsystemSuffix,
        holosUserID = holosUserID,
        inputChannelID = inputChannelID,
        isResident = isResident,
        lastName = lastName,
        lastSuccessfulLogon = lastSuccessfulLogon,
        locality = locality,
        loginError = loginError ?: throw Util.missingProperty("loginError", "LoginError", reader),
        mobileNumber = mobileNumber,
        name = name,
        phoneNumber = phoneNumber,
        pinMustBeChanged = pinMustBeChanged ?: throw Util.missingProperty("pinMustBeChanged",
            "PinMustBeChanged", reader),
        principalID = principalID,
        requestToken = requestToken,
        securityComponent = securityComponent,
        securityUserID = securityUserID,
        sessionID = sessionID,
        socialIdentityNumber = socialIdentityNumber,
        street = street,
        streetNumber = streetNumber,
        success = success,
        tempBlockPeriodInMinutes = tempBlockPeriodInMinutes,
        ticket = ticket,
        username = username
    )
  }

  /**
   * A null response throws instead of writing JSON null, so callers that need nulls must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, response: LoginResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes a property even when its value is null; whether such a name/null pair appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("AdditionalAuthenticationType")
    nullableAnyAdapter.toJson(writer, response.additionalAuthenticationType)
    writer.name("Address")
    nullableStringAdapter.toJson(writer, response.address)
    writer.name("AgentCodeCore")
    nullableAnyAdapter.toJson(writer, response.agentCodeCore)
    writer.name("AuthenticationType")
    nullableStringAdapter.toJson(writer, response.authenticationType)
    writer.name("BirthDate")
    nullableAnyAdapter.toJson(writer, response.birthDate)
    writer.name("CertificateExpirationDate")
    nullableAnyAdapter.toJson(writer, response.certificateExpirationDate)
    writer.name("DaysToExpiration")
    nullableIntAdapter.toJson(writer, response.daysToExpiration)
    writer.name("Email")
    nullableAnyAdapter.toJson(writer, response.email)
    writer.name("FailedAttempts")
    nullableIntAdapter.toJson(writer, response.failedAttempts)
    writer.name("FailedLoginList")
    nullableStringAdapter.toJson(writer, response.failedLoginList)
    writer.name("FirstName")
    nullableStringAdapter.toJson(writer, response.firstName)
    writer.name("ForceSecondLogin")
    nullableBooleanAdapter.toJson(writer, response.forceSecondLogin)
    writer.name("FullName")
    nullableStringAdapter.toJson(writer, response.fullName)
    writer.name("HOTP")
    nullableBooleanAdapter.toJson(writer, response.hOTP)
    writer.name("HistoryPins")
    nullableAnyAdapter.toJson(writer, response.historyPins)
    writer.name("HolosSessionID")
    nullableStringAdapter.toJson(writer, response.holosSessionID)
    writer.name("HolosSubsystemSuffix")
    nullableAnyAdapter.toJson(writer, response.holosSubsystemSuffix)
    writer.name("HolosUserID")
    nullableStringAdapter.toJson(writer, response.holosUserID)
    writer.name("InputChannelID")
    nullableStringAdapter.toJson(writer, response.inputChannelID)
    writer.name("IsResident")
    nullableBooleanAdapter.toJson(writer, response.isResident)
    writer.name("LastName")
    nullableStringAdapter.toJson(writer, response.lastName)
    writer.name("LastSuccessfulLogon")
    nullableStringAdapter.toJson(writer, response.lastSuccessfulLogon)
    writer.name("Locality")
    nullableStringAdapter.toJson(writer, response.locality)
    writer.name("LoginError")
    // loginError is passed straight to the map adapter, which writes it as a JSON object of string
    // pairs.
    mapOfStringStringAdapter.toJson(writer, response.loginError)
    writer.name("MobileNumber")
    nullableAnyAdapter.toJson(writer, response.mobileNumber)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, response.name)
    writer.name("PhoneNumber")
    nullableAnyAdapter.toJson(writer, response.phoneNumber)
    writer.name("PinMustBeChanged")
    // pinMustBeChanged is written with the primitive adapter as a JSON true or false.
    booleanAdapter.toJson(writer, response.pinMustBeChanged)
    writer.name("PrincipalID")
    nullableIntAdapter.toJson(writer, response.principalID)
    writer.name("RequestToken")
    nullableStringAdapter.toJson(writer, response.requestToken)
    writer.name("SecurityComponent")
    nullableAnyAdapter.toJson(writer, response.securityComponent)
    writer.name("SecurityUserID")
    nullableIntAdapter.toJson(writer, response.securityUserID)
    writer.name("SessionID")
    nullableIntAdapter.toJson(writer, response.sessionID)
    writer.name("SocialIdentityNumber")
    nullableStringAdapter.toJson(writer, response.socialIdentityNumber)
    writer.name("Street")
    nullableStringAdapter.toJson(writer, response.street)
    writer.name("StreetNumber")
    nullableStringAdapter.toJson(writer, response.streetNumber)
    writer.name("Success")
    nullableBooleanAdapter.toJson(writer, response.success)
    writer.name("TempBlockPeriodInMinutes")
    nullableIntAdapter.toJson(writer, response.tempBlockPeriodInMinutes)
    writer.name("Ticket")
    nullableStringAdapter.toJson(writer, response.ticket)
    writer.name("Username")
    nullableStringAdapter.toJson(writer, response.username)
    // Closes the object after all forty keys, written in the same order as the options table.
    writer.endObject()
  }
}
