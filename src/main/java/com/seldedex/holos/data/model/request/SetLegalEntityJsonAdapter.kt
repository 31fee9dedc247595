/*
 * Converts SetLegalEntity to and from JSON by matching each key to a per-type delegate adapter
 * that Moshi supplies once, at construction. Reading walks the keys in any order, sends each known
 * key through its delegate, drops unknown keys and then builds the data class. Writing emits all
 * seven keys in a fixed order. The nested userData value goes through whichever adapter Moshi
 * supplies for SetLegalEntity.UserData.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetLegalEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetLegalEntity>() {
    /**
     * The index in this list is the number selectName returns, so the when branches below must
     * stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("authenticationType", "gridName",
        "legalEntityId", "loginCertificateID", "multipleUser", "ticket", "userData")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "authenticationType")

    /**
     * Moshi's Any adapter yields maps, lists, strings, Doubles, Booleans or null, depending on the
     * JSON value.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "loginCertificateID")

    /**
     * The boxed Boolean class is asked for so that a JSON null can be read and written.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "multipleUser")

    private val nullableUserDataAdapter: JsonAdapter<SetLegalEntity.UserData?> =
        moshi.adapter(SetLegalEntity.UserData::class.java, emptySet(), "userData")

    override fun fromJson(reader: JsonReader): SetLegalEntity {
        // Every local starts null, so an absent key leaves its property null; a repeated key keeps
        // the last value read.
        var authenticationType: String? = null
        var gridName: String? = null
        var legalEntityId: String? = null
        var loginCertificateID: Any? = null
        var multipleUser: Boolean? = null
        var ticket: String? = null
        var userData: SetLegalEntity.UserData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authenticationType = nullableStringAdapter.fromJson(reader)

                1 -> gridName = nullableStringAdapter.fromJson(reader)

                2 -> legalEntityId = nullableStringAdapter.fromJson(reader)

                3 -> loginCertificateID = nullableAnyAdapter.fromJson(reader)

                4 -> multipleUser = nullableBooleanAdapter.fromJson(reader)

                5 -> ticket = nullableStringAdapter.fromJson(reader)

                6 -> userData = nullableUserDataAdapter.fromJson(reader)

                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the reader
                    // stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetLegalEntity(
            authenticationType = authenticationType,
            gridName = gridName,
            legalEntityId = legalEntityId,
            loginCertificateID = loginCertificateID,
            multipleUser = multipleUser,
            ticket = ticket,
            userData = userData
        )
    }

    override fun toJson(writer: JsonWriter, value: SetLegalEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are passed on; whether they appear as JSON null or are left out depends
        // on the writer's serializeNulls setting.
        writer.name("authenticationType")
        nullableStringAdapter.toJson(writer, value.authenticationType)
        writer.name("gridName")
        nullableStringAdapter.toJson(writer, value.gridName)
        writer.name("legalEntityId")
        nullableStringAdapter.toJson(writer, value.legalEntityId)
        writer.name("loginCertificateID")
        nullableAnyAdapter.toJson(writer, value.loginCertificateID)
        writer.name("multipleUser")
        nullableBooleanAdapter.toJson(writer, value.multipleUser)
        writer.name("ticket")
        nullableStringAdapter.toJson(writer, value.ticket)
        writer.name("userData")
        nullableUserDataAdapter.toJson(writer, value.userData)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetLegalEntity)"
}
