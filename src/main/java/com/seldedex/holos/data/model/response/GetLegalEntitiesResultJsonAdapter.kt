/*
 * Converts between JSON objects with PascalCase keys and GetLegalEntitiesResult. fromJson walks
 * the object once, routes each key by its index in options to one of three shared Moshi adapters,
 * and builds the result from whatever keys it saw. toJson writes the six keys back in a fixed
 * order. Every property is nullable, so no key is required and absent keys simply stay null. The
 * nested PrincipalData entries are decoded by whichever adapter Moshi supplies for that class,
 * obtained once in the constructor.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GetLegalEntitiesResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLegalEntitiesResult>() {
  /**
   * The position of each name here is the number matched in fromJson's when, so inserting or
   * reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PinMustBeChanged",
      "PrincipalData", "Success", "Ticket", "ForceSecondLoginForMultipleUser",
      "LastSuccessfulLogon")

  /**
   * One Boolean adapter is shared by PinMustBeChanged, Success and
   * ForceSecondLoginForMultipleUser.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pinMustBeChanged")

  private val nullableListOfPrincipalDataAdapter:
      JsonAdapter<List<GetLegalEntitiesResult.PrincipalData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetLegalEntitiesResult.PrincipalData::class.java), emptySet(), "principalData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "ticket")

  public override fun fromJson(reader: JsonReader): GetLegalEntitiesResult {
    var pinMustBeChanged: Boolean? = null
    var principalData: List<GetLegalEntitiesResult.PrincipalData?>? = null
    var success: Boolean? = null
    var ticket: String? = null
    var forceSecondLoginForMultipleUser: Boolean? = null
    var lastSuccessfulLogon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options without consuming it, which is why the -1
      // branch must call skipName before skipValue. A repeated key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        0 -> pinMustBeChanged = this.nullableBooleanAdapter.fromJson(reader)
        1 -> principalData = this.nullableListOfPrincipalDataAdapter.fromJson(reader)
        2 -> success = this.nullableBooleanAdapter.fromJson(reader)
        3 -> ticket = this.nullableStringAdapter.fromJson(reader)
        4 -> forceSecondLoginForMultipleUser = this.nullableBooleanAdapter.fromJson(reader)
        5 -> lastSuccessfulLogon = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetLegalEntitiesResult(
        pinMustBeChanged = pinMustBeChanged,
        principalData = principalData,
        success = success,
        ticket = ticket,
        forceSecondLoginForMultipleUser = forceSecondLoginForMultipleUser,
        lastSuccessfulLogon = lastSuccessfulLogon
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetLegalEntitiesResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // With the writer's serializeNulls off, a null property is dropped together with its name, so
    // the output can have fewer than six keys.
    writer.beginObject()
    writer.name("PinMustBeChanged")
    this.nullableBooleanAdapter.toJson(writer, value.pinMustBeChanged)
    writer.name("PrincipalData")
    this.nullableListOfPrincipalDataAdapter.toJson(writer, value.principalData)
    writer.name("Success")
    this.nullableBooleanAdapter.toJson(writer, value.success)
    writer.name("Ticket")
    this.nullableStringAdapter.toJson(writer, value.ticket)
    writer.name("ForceSecondLoginForMultipleUser")
    this.nullableBooleanAdapter.toJson(writer, value.forceSecondLoginForMultipleUser)
    writer.name("LastSuccessfulLogon")
    this.nullableStringAdapter.toJson(writer, value.lastSuccessfulLogon)
    writer.endObject()
  }

  /**
   * The capacity 44 matches the result exactly: 21 characters for the prefix with its opening
   * parenthesis, 22 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetLegalEntitiesResult").append(')') }
}
