/*
 * Reads and writes AuthorizationProfileTierWorkflow objects as JSON with Moshi, covering seven
 * named properties, including a nested list of workflow items. fromJson walks the object once,
 * storing each recognised value in a local and skipping unknown names, then constructs the
 * workflow. toJson writes the seven names in a fixed order. The items list goes to a Moshi list
 * adapter, which looks up an adapter for AuthorizationProfileTierWorkflowItem, so each nested item
 * passes through that type's own read and write logic.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AuthorizationProfileTierWorkflowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorizationProfileTierWorkflow>() {
    /**
     * The index of each name is what selectName returns. For example, RequiredAuthorizations sits
     * at index 5 and is handled by branch 5, so the list and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AuthorizationProfileName",
            "AuthorizationProfileTierAuthorizationEnabled", "AuthorizationProfileTierName",
            "AuthorizationProfileTierWorkflowId", "AuthorizationProfileTierWorkflowItems",
            "RequiredAuthorizations", "ValidationResult")

    /**
     * This adapter is shared by AuthorizationProfileName and AuthorizationProfileTierName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "AuthorizationProfileName")

    /**
     * The boxed Boolean lets a JSON null map to a Kotlin null;
     * AuthorizationProfileTierAuthorizationEnabled and ValidationResult both use this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "AuthorizationProfileTierAuthorizationEnabled")

    /**
     * This adapter is shared by AuthorizationProfileTierWorkflowId and RequiredAuthorizations.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "AuthorizationProfileTierWorkflowId")

    /**
     * The parameterized List type makes each array element be read and written as an
     * AuthorizationProfileTierWorkflowItem.
     */
    private val nullableListOfAuthorizationProfileTierWorkflowItemAdapter:
            JsonAdapter<List<AuthorizationProfileTierWorkflowItem>?> =
        moshi.adapter<List<AuthorizationProfileTierWorkflowItem>?>(Types.newParameterizedType(List::class.java,
            AuthorizationProfileTierWorkflowItem::class.java), emptySet(),
            "AuthorizationProfileTierWorkflowItems")

    override fun fromJson(reader: JsonReader): AuthorizationProfileTierWorkflow {
        // All locals default to null, so any property missing from the JSON is null in the result,
        // and a repeated name keeps its last value.
        var authorizationProfileName: String? = null
        var authorizationProfileTierAuthorizationEnabled: Boolean? = null
        var authorizationProfileTierName: String? = null
        var authorizationProfileTierWorkflowId: Int? = null
        var authorizationProfileTierWorkflowItems: List<AuthorizationProfileTierWorkflowItem>? = null
        var requiredAuthorizations: Int? = null
        var validationResult: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a name in options, selectName consumes the name and returns its index, leaving
            // the reader on the value that the chosen adapter then reads.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authorizationProfileName = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    authorizationProfileTierAuthorizationEnabled =
                            nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    authorizationProfileTierName = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    authorizationProfileTierWorkflowId = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    // An empty JSON array gives an empty list rather than null.
                    authorizationProfileTierWorkflowItems =
                            nullableListOfAuthorizationProfileTierWorkflowItemAdapter.fromJson(reader)
                }
                5 -> {
                    requiredAuthorizations = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    validationResult = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        // Consuming the closing brace leaves the reader ready for whatever follows this object in
        // the enclosing JSON.
        reader.endObject()
        return AuthorizationProfileTierWorkflow(
            AuthorizationProfileName = authorizationProfileName,
            AuthorizationProfileTierAuthorizationEnabled =
            authorizationProfileTierAuthorizationEnabled,
            AuthorizationProfileTierName = authorizationProfileTierName,
            AuthorizationProfileTierWorkflowId = authorizationProfileTierWorkflowId,
            AuthorizationProfileTierWorkflowItems = authorizationProfileTierWorkflowItems,
            RequiredAuthorizations = requiredAuthorizations,
            ValidationResult = validationResult
        )
    }

    /**
     * A null value throws, so callers holding a possibly null workflow must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AuthorizationProfileTierWorkflow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are always written in this order, whatever order they had in the JSON that was
        // read.
        writer.beginObject()
        writer.name("AuthorizationProfileName")
        nullableStringAdapter.toJson(writer, value_.AuthorizationProfileName)
        writer.name("AuthorizationProfileTierAuthorizationEnabled")
        nullableBooleanAdapter.toJson(writer, value_.AuthorizationProfileTierAuthorizationEnabled)
        writer.name("AuthorizationProfileTierName")
        nullableStringAdapter.toJson(writer, value_.AuthorizationProfileTierName)
        writer.name("AuthorizationProfileTierWorkflowId")
        nullableIntAdapter.toJson(writer, value_.AuthorizationProfileTierWorkflowId)
        writer.name("AuthorizationProfileTierWorkflowItems")
        // The list adapter writes a JSON array and hands each element to the item adapter.
        nullableListOfAuthorizationProfileTierWorkflowItemAdapter.toJson(writer,
            value_.AuthorizationProfileTierWorkflowItems)
        writer.name("RequiredAuthorizations")
        nullableIntAdapter.toJson(writer, value_.RequiredAuthorizations)
        writer.name("ValidationResult")
        nullableBooleanAdapter.toJson(writer, value_.ValidationResult)
        writer.endObject()
    }

    /**
     * The capacity 48 is just a sizing hint for the returned label.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AuthorizationProfileTierWorkflow").append(')')
    }
}
