/*
 * Reads and writes CreateRule as a JSON object whose five keys match the property names. toJson
 * writes the keys in a fixed order through three delegate adapters. One string adapter is shared
 * by ruleName and ruleTypeID, and one list adapter is shared by productID and conditions. fromJson
 * collects each key into a nullable local and skips unknown keys. It builds the object only after
 * the closing brace, so every field must be present and non-null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateRuleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateRule>() {

    /**
     * The position in this list is the number selectName returns, and the when in fromJson depends
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ruleName", "subcategoryID", "ruleTypeID", "productID", "conditions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ruleName")

    /**
     * Int::class.java is the primitive int type, so a JSON number with a fraction such as 2.5
     * fails instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "subcategoryID")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "productID")

    /**
     * A null argument throws, so callers that may pass null need the nullSafe() wrapper named in
     * the message.
     */
    override fun toJson(writer: JsonWriter, value_: CreateRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ruleName")
        this.stringAdapter.toJson(writer, value_.ruleName)

        writer.name("subcategoryID")
        this.intAdapter.toJson(writer, value_.subcategoryID)

        writer.name("ruleTypeID")
        this.stringAdapter.toJson(writer, value_.ruleTypeID)

        writer.name("productID")
        this.listOfStringAdapter.toJson(writer, value_.productID)

        writer.name("conditions")
        this.listOfStringAdapter.toJson(writer, value_.conditions)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CreateRule? {
        reader.beginObject()

        var ruleName: String? = null

        var subcategoryID: Int? = null

        var ruleTypeID: String? = null

        var productID: List<String>? = null

        var conditions: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ruleName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleName", "ruleName", reader)
                }
                1 -> {
                    // An explicit null throws at once, while a missing key is only reported after
                    // the loop, by missingProperty.
                    subcategoryID = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategoryID", "subcategoryID", reader)
                }
                2 -> {
                    ruleTypeID = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleTypeID", "ruleTypeID", reader)
                }
                3 -> {
                    productID = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productID", "productID", reader)
                }
                4 -> {
                    conditions = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conditions", "conditions", reader)
                }
            }
        }

        reader.endObject()

        // Arguments are checked in order. An object with only ruleName and subcategoryID therefore
        // fails on ruleTypeID before productID or conditions are looked at.
        return CreateRule(
            ruleName = ruleName ?: throw Util.missingProperty("ruleName", "ruleName", reader),
            subcategoryID = subcategoryID ?: throw Util.missingProperty("subcategoryID", "subcategoryID", reader),
            ruleTypeID = ruleTypeID ?: throw Util.missingProperty("ruleTypeID", "ruleTypeID", reader),
            productID = productID ?: throw Util.missingProperty("productID", "productID", reader),
            conditions = conditions ?: throw Util.missingProperty("conditions", "conditions", reader)
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateRule)"
    }
}
