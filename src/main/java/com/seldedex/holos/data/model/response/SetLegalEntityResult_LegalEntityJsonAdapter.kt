/*
 * Converts SetLegalEntityResult.LegalEntity to and from JSON in the same pattern as
 * SetLegalEntityResultJsonAdapter. Three shared adapters cover the string, boolean and integer
 * fields. fromJson collects values into nullable locals chosen by options index, and toJson writes
 * all eight keys in options order.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetLegalEntityResult_LegalEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetLegalEntityResult.LegalEntity>() {

    /**
     * Positions 0 to 7 are the when-branch numbers in fromJson. Inserting or reordering a name
     * shifts every later index, and that change must be mirrored in fromJson.
     */
    private val options = JsonReader.Options.of(
        "CompanyIdentityNumber", "IsActive", "IsResident", "LegalEntityID",
        "Locality", "Name", "SecuritiesUserTypeCode", "Street"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "companyIdentityNumber")
    /**
     * Boxed Boolean lets IsActive and IsResident hold JSON null as well as true or false. A quoted
     * string such as "true" is not accepted.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")
    /**
     * Boxed Integer so that LegalEntityID may be null; values must be whole numbers within Int
     * range.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "legalEntityID")

    /**
     * Absent keys leave their field null, unknown keys are skipped, and a repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): SetLegalEntityResult.LegalEntity {
        reader.beginObject()
        var companyIdentityNumber: String? = null
        var isActive: Boolean? = null
        var isResident: Boolean? = null
        var legalEntityID: Int? = null
        var locality: String? = null
        var name: String? = null
        var securitiesUserTypeCode: String? = null
        var street: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> companyIdentityNumber = nullableStringAdapter.fromJson(reader)
                1 -> isActive = nullableBooleanAdapter.fromJson(reader)
                2 -> isResident = nullableBooleanAdapter.fromJson(reader)
                3 -> legalEntityID = nullableIntAdapter.fromJson(reader)
                4 -> locality = nullableStringAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> securitiesUserTypeCode = nullableStringAdapter.fromJson(reader)
                7 -> street = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Positional arguments must follow the LegalEntity constructor's parameter order.
        return SetLegalEntityResult.LegalEntity(
            companyIdentityNumber, isActive, isResident, legalEntityID,
            locality, name, securitiesUserTypeCode, street
        )
    }

    /**
     * Rejects a null LegalEntity. Its null fields go to their adapters, so the writer's
     * serializeNulls setting decides whether those fields are emitted.
     */
    override fun toJson(writer: JsonWriter, value: SetLegalEntityResult.LegalEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CompanyIdentityNumber"); nullableStringAdapter.toJson(writer, value.companyIdentityNumber)
        writer.name("IsActive"); nullableBooleanAdapter.toJson(writer, value.isActive)
        writer.name("IsResident"); nullableBooleanAdapter.toJson(writer, value.isResident)
        writer.name("LegalEntityID"); nullableIntAdapter.toJson(writer, value.legalEntityID)
        writer.name("Locality"); nullableStringAdapter.toJson(writer, value.locality)
        writer.name("Name"); nullableStringAdapter.toJson(writer, value.name)
        writer.name("SecuritiesUserTypeCode"); nullableStringAdapter.toJson(writer, value.securitiesUserTypeCode)
        writer.name("Street"); nullableStringAdapter.toJson(writer, value.street)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetLegalEntityResult.LegalEntity)"
}
