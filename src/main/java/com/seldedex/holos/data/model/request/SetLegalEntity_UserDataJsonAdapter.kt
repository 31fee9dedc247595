/*
 * Reads and writes the nested user-data object with two delegate adapters: an untyped one for
 * LastSuccessfulLogon and a boxed Boolean one for multipleUser. Keys may arrive in any order and
 * unknown keys are skipped. Writing always emits both keys, LastSuccessfulLogon first.
 */
package com.seldedex.holos.data.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SetLegalEntity_UserDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetLegalEntity.UserData>() {
    /**
     * selectName matches these names exactly, so a key spelled lastSuccessfulLogon falls to -1 and
     * is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("LastSuccessfulLogon",
        "multipleUser")

    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "lastSuccessfulLogon")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "multipleUser")

    override fun fromJson(reader: JsonReader): SetLegalEntity.UserData {
        var lastSuccessfulLogon: Any? = null
        var multipleUser: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If no key matches, both properties stay null, so an empty object yields
            // UserData(null, null).
            when (reader.selectName(options)) {
                0 -> lastSuccessfulLogon = nullableAnyAdapter.fromJson(reader)

                1 -> multipleUser = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetLegalEntity.UserData(
            lastSuccessfulLogon = lastSuccessfulLogon,
            multipleUser = multipleUser
        )
    }

    override fun toJson(writer: JsonWriter, value: SetLegalEntity.UserData?) {
        if (value == null) {
            // Only a non-null top-level value is accepted; a null one throws unless the adapter is
            // wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("LastSuccessfulLogon")
        nullableAnyAdapter.toJson(writer, value.lastSuccessfulLogon)
        writer.name("multipleUser")
        nullableBooleanAdapter.toJson(writer, value.multipleUser)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetLegalEntity.UserData)"
}
