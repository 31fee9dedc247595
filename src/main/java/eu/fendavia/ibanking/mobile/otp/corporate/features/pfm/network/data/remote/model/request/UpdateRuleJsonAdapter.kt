/*
 * Converts UpdateRule request bodies to and from JSON objects. It holds one delegate adapter per
 * field type, each resolved once from the Moshi instance passed to the constructor. toJson writes
 * all six keys in a fixed order and hands each value to the matching delegate. fromJson accepts
 * the keys in any order, collects them in local nullable slots and builds the UpdateRule only
 * after the object is closed. Every field is required, so a JSON null or an absent key makes the
 * read fail with an exception that names the field.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** @noinspection ALL*/class UpdateRuleJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateRule>() {
    /**
     * This is the key table for selectName, and a key's position here is the index matched by the
     * branches in fromJson, so reordering these strings means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ruleID",
        "ruleName",
        "subcategoryID",
        "ruleTypeID",
        "productID",
        "conditions"
    )

    /**
     * This adapter is shared by ruleID and subcategoryID, and the last argument only labels errors
     * raised while Moshi looks up the adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "ruleID"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "ruleName"
    )

    /**
     * The element type is the boxed Integer because a parameterized List type cannot take a
     * primitive type argument.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        ),
        emptySet(),
        "productID"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "conditions"
    )

    /**
     * A null request is refused with NullPointerException rather than written as JSON null, so
     * callers that need null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UpdateRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are always written in this order and with exactly these names, whatever the order
        // of the properties in the data class.
        writer.name("ruleID")
        intAdapter.run {
            Unit.run {
                toJson(writer, value_.ruleID)
            }
        }
        writer.name("ruleName")
        stringAdapter.run {
            Unit.run {
                toJson(writer, value_.ruleName)
            }
        }
        writer.name("subcategoryID")
        intAdapter.run {
            Unit.run {
                toJson(writer, value_.subcategoryID)
            }
        }
        writer.name("ruleTypeID")
        stringAdapter.run {
            Unit.run {
                toJson(writer, value_.ruleTypeID)
            }
        }
        writer.name("productID")
        listOfIntAdapter.run {
            Unit.run {
                toJson(writer, value_.productID)
            }
        }
        writer.name("conditions")
        listOfStringAdapter.run {
            Unit.run {
                toJson(writer, value_.conditions)
            }
        }
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UpdateRule {
        // Each slot starts as null, so a slot that is still null after the loop means its key
        // never appeared in the object.
        var ruleId: Int? = null
        var ruleName: String? = null
        var subcategoryId: Int? = null
        var ruleTypeId: String? = null
        var productIds: List<Int>? = null
        var conditions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed
            // there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so extra fields in the
                    // input are ignored instead of breaking the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one because
                    // each branch simply reassigns its slot.
                    ruleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ruleID",
                        "ruleID",
                        reader
                    )
                }
                1 -> ruleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ruleName",
                    "ruleName",
                    reader
                )
                2 -> subcategoryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subcategoryID",
                    "subcategoryID",
                    reader
                )
                3 -> ruleTypeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ruleTypeID",
                    "ruleTypeID",
                    reader
                )
                4 -> productIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productID",
                    "productID",
                    reader
                )
                5 -> conditions = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "conditions",
                        "conditions",
                        reader
                    )
            }
        }
        reader.endObject()

        // Missing keys are checked only here, after endObject, and in constructor-argument order,
        // so for the input {"ruleID":1} the first failure reported is ruleName.
        return UpdateRule(
            ruleID = ruleId ?: throw Util.missingProperty("ruleID", "ruleID", reader),
            ruleName = ruleName ?: throw Util.missingProperty("ruleName", "ruleName", reader),
            subcategoryID = subcategoryId ?: throw Util.missingProperty("subcategoryID", "subcategoryID", reader),
            ruleTypeID = ruleTypeId ?: throw Util.missingProperty("ruleTypeID", "ruleTypeID", reader),
            productID = productIds ?: throw Util.missingProperty("productID", "productID", reader),
            conditions = conditions ?: throw Util.missingProperty(
                "conditions",
                "conditions",
                reader
            )
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateRule)"
}
