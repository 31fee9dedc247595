/*
 * Reads and writes ThreadListWithFilterResponse as a flat JSON object with 29 PascalCase keys,
 * using Moshi. The constructor fetches five reusable value adapters, one per Kotlin type and
 * nullability, and every field is routed through one of them. toJson writes every key in a fixed
 * order. fromJson takes the keys in whatever order they arrive, matches each against the options
 * table by index, stores it in a local and skips unknown keys. After the closing brace it builds
 * the object and raises a Moshi error if any of the six non-null properties never arrived.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only while the field initializers run. It is not kept as a property,
 * so the adapter holds no reference to it afterwards.
 */
class ThreadListWithFilterResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThreadListWithFilterResponse>() {
    /**
     * A name's position in this list is the index selectName returns: Address is 0, MaxPageNumber
     * 8, Subject 19 and UserID 28. Each when branch in fromJson is tied to that index, so
     * inserting, removing or reordering a name without renumbering the branches puts values into
     * the wrong locals. Matching is exact: a key spelled "subject" returns -1, is skipped, and
     * later fails as a missing Subject.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Address",
            "CanReply",
            "ContentData",
            "FromUserID",
            "FromUserIdentifier",
            "FromUserName",
            "Identifier",
            "LastLogin",
            "MaxPageNumber",
            "Name",
            "NumberOfAttachments",
            "OriginalPostTypeID",
            "PageNumber",
            "PostCreatedDateTime",
            "PostID",
            "PostStateCode",
            "PostStateID",
            "PostTypeID",
            "PostTypeName",
            "Subject",
            "SubsystemID",
            "TemplateID",
            "ThreadCreatedDateTime",
            "ThreadID",
            "ThreadName",
            "ToUserID",
            "ToUserIdentifier",
            "ToUserName",
            "UserID",
        )

    /**
     * Shared by all 14 nullable String properties; a JSON null becomes a Kotlin null and is stored
     * as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * Uses the boxed Boolean type so CanReply may be null; it is the only Boolean field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canReply")

    /**
     * A boxed Int adapter shared by the eight optional integer fields, such as FromUserID,
     * PageNumber and UserID.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "fromUserID")

    /**
     * A primitive Int adapter shared by the five required integers: MaxPageNumber,
     * NumberOfAttachments, PostID, PostStateID and ThreadID. Any null it yields is turned into an
     * error where it is called, not stored.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "maxPageNumber")

    /**
     * Used only for Subject. It asks Moshi for the same String type as nullableStringAdapter, so
     * Subject's non-null rule comes from the elvis check in fromJson, not from the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subject")

    /**
     * Writes all 29 keys in the options order, each through the adapter that matches its
     * property's nullability. Null values are written as JSON null, and whether the key then
     * appears depends on the writer's serializeNulls setting. The key spelling here must match the
     * options list, or fromJson cannot read a written object back.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ThreadListWithFilterResponse?,
    ) {
        // The null check happens before beginObject, so nothing is written to the writer for a
        // null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // beginObject must come before the first name and endObject after the last value, because
        // the writer accepts names only inside an object.
        writer.beginObject()
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("CanReply")
        nullableBooleanAdapter.toJson(writer, value.canReply)
        writer.name("ContentData")
        nullableStringAdapter.toJson(writer, value.contentData)
        writer.name("FromUserID")
        nullableIntAdapter.toJson(writer, value.fromUserID)
        writer.name("FromUserIdentifier")
        nullableStringAdapter.toJson(writer, value.fromUserIdentifier)
        writer.name("FromUserName")
        nullableStringAdapter.toJson(writer, value.fromUserName)
        writer.name("Identifier")
        nullableStringAdapter.toJson(writer, value.identifier)
        writer.name("LastLogin")
        nullableStringAdapter.toJson(writer, value.lastLogin)
        writer.name("MaxPageNumber")
        intAdapter.toJson(writer, value.maxPageNumber)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("NumberOfAttachments")
        intAdapter.toJson(writer, value.numberOfAttachments)
        writer.name("OriginalPostTypeID")
        nullableIntAdapter.toJson(writer, value.originalPostTypeID)
        writer.name("PageNumber")
        nullableIntAdapter.toJson(writer, value.pageNumber)
        writer.name("PostCreatedDateTime")
        nullableStringAdapter.toJson(writer, value.postCreatedDateTime)
        writer.name("PostID")
        intAdapter.toJson(writer, value.postID)
        writer.name("PostStateCode")
        nullableStringAdapter.toJson(writer, value.postStateCode)
        writer.name("PostStateID")
        intAdapter.toJson(writer, value.postStateID)
        writer.name("PostTypeID")
        nullableIntAdapter.toJson(writer, value.postTypeID)
        writer.name("PostTypeName")
        nullableStringAdapter.toJson(writer, value.postTypeName)
        writer.name("Subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("SubsystemID")
        nullableIntAdapter.toJson(writer, value.subsystemID)
        writer.name("TemplateID")
        nullableIntAdapter.toJson(writer, value.templateID)
        writer.name("ThreadCreatedDateTime")
        nullableStringAdapter.toJson(writer, value.threadCreatedDateTime)
        writer.name("ThreadID")
        intAdapter.toJson(writer, value.threadID)
        writer.name("ThreadName")
        nullableStringAdapter.toJson(writer, value.threadName)
        writer.name("ToUserID")
        nullableIntAdapter.toJson(writer, value.toUserID)
        writer.name("ToUserIdentifier")
        nullableStringAdapter.toJson(writer, value.toUserIdentifier)
        writer.name("ToUserName")
        nullableStringAdapter.toJson(writer, value.toUserName)
        writer.name("UserID")
        nullableIntAdapter.toJson(writer, value.userID)
        writer.endObject()
    }

    /**
     * Every local starts as null, so after the loop null can mean two things. For the six required
     * properties it means the key never arrived, because a JSON null for them already throws
     * inside the loop. For optional properties, an absent key and an explicit null look the same.
     */
    override fun fromJson(reader: JsonReader): ThreadListWithFilterResponse {
        var address: String? = null
        var canReply: Boolean? = null
        var contentData: String? = null
        var fromUserID: Int? = null
        var fromUserIdentifier: String? = null
        var fromUserName: String? = null
        var identifier: String? = null
        var lastLogin: String? = null
        var maxPageNumber: Int? = null
        var name: String? = null
        var numberOfAttachments: Int? = null
        var originalPostTypeID: Int? = null
        var pageNumber: Int? = null
        var postCreatedDateTime: String? = null
        var postID: Int? = null
        var postStateCode: String? = null
        var postStateID: Int? = null
        var postTypeID: Int? = null
        var postTypeName: String? = null
        var subject: String? = null
        var subsystemID: Int? = null
        var templateID: Int? = null
        var threadCreatedDateTime: String? = null
        var threadID: Int? = null
        var threadName: String? = null
        var toUserID: Int? = null
        var toUserIdentifier: String? = null
        var toUserName: String? = null
        var userID: Int? = null
        // Consumes the opening brace. Input that is not a JSON object, such as an array or a bare
        // null, makes the reader throw here.
        reader.beginObject()
        // Keys may arrive in any order and any number of times. Each repeat overwrites the earlier
        // value, so the last occurrence wins.
        while (reader.hasNext()) {
            // selectName consumes a matching key and returns its index in options. For an unknown
            // key it returns -1 and leaves the key unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    // Json name 'Address'
                    address = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    // Json name 'CanReply'
                    canReply = nullableBooleanAdapter.fromJson(reader)
                }

                2 -> {
                    // Json name 'ContentData'
                    contentData = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    // Json name 'FromUserID'
                    fromUserID = nullableIntAdapter.fromJson(reader)
                }

                4 -> {
                    // Json name 'FromUserIdentifier'
                    fromUserIdentifier = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    // Json name 'FromUserName'
                    fromUserName = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    // Json name 'Identifier'
                    identifier = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    // Json name 'LastLogin'
                    lastLogin = nullableStringAdapter.fromJson(reader)
                }

                // This field is required, so a null here is not stored. It is raised as an error
                // naming the Kotlin property maxPageNumber, the JSON key MaxPageNumber and the
                // reader's current path.
                8 -> {
                    // Json name 'MaxPageNumber'
                    maxPageNumber =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "maxPageNumber",
                            "MaxPageNumber",
                            reader,
                        )
                }

                9 -> {
                    // Json name 'Name'
                    name = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    // Json name 'NumberOfAttachments'
                    numberOfAttachments =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "numberOfAttachments",
                            "NumberOfAttachments",
                            reader,
                        )
                }

                11 -> {
                    // Json name 'OriginalPostTypeID'
                    originalPostTypeID = nullableIntAdapter.fromJson(reader)
                }

                12 -> {
                    // Json name 'PageNumber'
                    pageNumber = nullableIntAdapter.fromJson(reader)
                }

                13 -> {
                    // Json name 'PostCreatedDateTime'
                    postCreatedDateTime = nullableStringAdapter.fromJson(reader)
                }

                14 -> {
                    // Json name 'PostID'
                    postID =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "postID",
                            "PostID",
                            reader,
                        )
                }

                15 -> {
                    // Json name 'PostStateCode'
                    postStateCode = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    // Json name 'PostStateID'
                    postStateID =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "postStateID",
                            "PostStateID",
                            reader,
                        )
                }

                17 -> {
                    // Json name 'PostTypeID'
                    postTypeID = nullableIntAdapter.fromJson(reader)
                }

                18 -> {
                    // Json name 'PostTypeName'
                    postTypeName = nullableStringAdapter.fromJson(reader)
                }

                // Example: {"Subject": null} makes stringAdapter return null, and the elvis throws
                // for subject/Subject right there, before any later keys are read.
                19 -> {
                    // Json name 'Subject'
                    subject =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subject",
                            "Subject",
                            reader,
                        )
                }

                20 -> {
                    // Json name 'SubsystemID'
                    subsystemID = nullableIntAdapter.fromJson(reader)
                }

                21 -> {
                    // Json name 'TemplateID'
                    templateID = nullableIntAdapter.fromJson(reader)
                }

                22 -> {
                    // Json name 'ThreadCreatedDateTime'
                    threadCreatedDateTime = nullableStringAdapter.fromJson(reader)
                }

                23 -> {
                    // Json name 'ThreadID'
                    threadID =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "threadID",
                            "ThreadID",
                            reader,
                        )
                }

                24 -> {
                    // Json name 'ThreadName'
                    threadName = nullableStringAdapter.fromJson(reader)
                }

                25 -> {
                    // Json name 'ToUserID'
                    toUserID = nullableIntAdapter.fromJson(reader)
                }

                26 -> {
                    // Json name 'ToUserIdentifier'
                    toUserIdentifier = nullableStringAdapter.fromJson(reader)
                }

                27 -> {
                    // Json name 'ToUserName'
                    toUserName = nullableStringAdapter.fromJson(reader)
                }

                28 -> {
                    // Json name 'UserID'
                    userID = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unknown key and skipValue drops its whole value,
                    // including nested objects and arrays. Without skipValue, the next selectName
                    // would land on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just past this object, ready for whatever
        // the caller reads next, such as the next element of an enclosing array.
        reader.endObject()
        // Required properties are checked only now, in constructor argument order: maxPageNumber,
        // numberOfAttachments, postID, postStateID, subject, threadID. For input {"PostID": 7,
        // "Subject": "Hi"} the error names maxPageNumber, the first missing one, even though
        // numberOfAttachments, postStateID and threadID are missing too.
        return ThreadListWithFilterResponse(
            address = address,
            canReply = canReply,
            contentData = contentData,
            fromUserID = fromUserID,
            fromUserIdentifier = fromUserIdentifier,
            fromUserName = fromUserName,
            identifier = identifier,
            lastLogin = lastLogin,
            maxPageNumber =
                maxPageNumber ?: throw Util.missingProperty(
                    "maxPageNumber",
                    "MaxPageNumber",
                    reader,
                ),
            name = name,
            numberOfAttachments =
                numberOfAttachments ?: throw Util.missingProperty(
                    "numberOfAttachments",
                    "NumberOfAttachments",
                    reader,
                ),
            originalPostTypeID = originalPostTypeID,
            pageNumber = pageNumber,
            postCreatedDateTime = postCreatedDateTime,
            postID =
                postID ?: throw Util.missingProperty(
                    "postID",
                    "PostID",
                    reader,
                ),
            postStateCode = postStateCode,
            postStateID =
                postStateID ?: throw Util.missingProperty(
                    "postStateID",
                    "PostStateID",
                    reader,
                ),
            postTypeID = postTypeID,
            postTypeName = postTypeName,
            subject =
                subject ?: throw Util.missingProperty(
                    "subject",
                    "Subject",
                    reader,
                ),
            subsystemID = subsystemID,
            templateID = templateID,
            threadCreatedDateTime = threadCreatedDateTime,
            threadID =
                threadID ?: throw Util.missingProperty(
                    "threadID",
                    "ThreadID",
                    reader,
                ),
            threadName = threadName,
            toUserID = toUserID,
            toUserIdentifier = toUserIdentifier,
            toUserName = toUserName,
            userID = userID,
        )
    }

    /**
     * A fixed label shown whenever the adapter is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ThreadListWithFilterResponse)"
}
