/*
 * Converts AuthorizationProfileTierWorkflowItem objects to and from JSON objects with Moshi,
 * mapping five capitalised JSON names to the constructor arguments. On reading, each known field
 * goes into a local, unknown names are skipped, and the item is built once the object closes. On
 * writing, all five names are emitted in a fixed order. Field values are handled by nested
 * adapters taken from the supplied Moshi instance at construction, so ValidatedUsers entries are
 * read by whatever adapter that Moshi holds for the type.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AuthorizationProfileTierWorkflowItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorizationProfileTierWorkflowItem>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order, and inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AuthenticationType",
            "ChannelID", "UserGroupId", "UserGroupName", "ValidatedUsers")

    /**
     * A single nullable string adapter serves both AuthenticationType and UserGroupName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "AuthenticationType")

    /**
     * Int::class.javaObjectType asks for the boxed Integer so a JSON null can become a Kotlin
     * null; ChannelID and UserGroupId share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "ChannelID")

    /**
     * The parameterized type keeps the element type, so each list entry is read as ValidatedUsers
     * rather than as an untyped map.
     */
    private val nullableListOfValidatedUsersAdapter: JsonAdapter<List<ValidatedUsers>?> =
            moshi.adapter<List<ValidatedUsers>?>(Types.newParameterizedType(List::class.java, ValidatedUsers::class.java),
            emptySet(), "ValidatedUsers")

    override fun fromJson(reader: JsonReader): AuthorizationProfileTierWorkflowItem {
        // Every local starts as null, so a name absent from the JSON leaves that property null. If
        // a name repeats, the later value wins: {"ChannelID":5,"ChannelID":7} yields ChannelID 7.
        var authenticationType: String? = null
        var channelID: Int? = null
        var userGroupId: Int? = null
        var userGroupName: String? = null
        var validatedUsers: List<ValidatedUsers>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    authenticationType = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    channelID = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    userGroupId = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    userGroupName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    validatedUsers = nullableListOfValidatedUsersAdapter.fromJson(reader)
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader on the next token for any
        // enclosing adapter, such as a list adapter reading several items.
        reader.endObject()
        return AuthorizationProfileTierWorkflowItem(
            AuthenticationType = authenticationType,
            ChannelID = channelID,
            UserGroupId = userGroupId,
            UserGroupName = userGroupName,
            ValidatedUsers = validatedUsers
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthorizationProfileTierWorkflowItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when null; whether a null appears as JSON null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("AuthenticationType")
        nullableStringAdapter.toJson(writer, value_.AuthenticationType)
        writer.name("ChannelID")
        nullableIntAdapter.toJson(writer, value_.ChannelID)
        writer.name("UserGroupId")
        nullableIntAdapter.toJson(writer, value_.UserGroupId)
        writer.name("UserGroupName")
        nullableStringAdapter.toJson(writer, value_.UserGroupName)
        writer.name("ValidatedUsers")
        nullableListOfValidatedUsersAdapter.toJson(writer, value_.ValidatedUsers)
        writer.endObject()
    }

    /**
     * The capacity 57 is only an initial size hint; the text produced is
     * GeneratedJsonAdapter(AuthorizationProfileTierWorkflowItem).
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("AuthorizationProfileTierWorkflowItem").append(')')
    }
}
