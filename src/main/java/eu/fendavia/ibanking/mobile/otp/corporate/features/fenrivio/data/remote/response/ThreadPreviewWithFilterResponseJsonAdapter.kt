/*
 * Converts ThreadPreviewWithFilterResponse to and from JSON with Moshi, mapping the capitalised
 * JSON names to the Kotlin properties. Writing emits all thirty names in one fixed order, each
 * through the adapter for its property's type. Reading fills one nullable local per property,
 * matches names through options by index and skips unknown names. Only then does it build the
 * object, so a required property can be told apart as missing or explicitly null. Seven properties
 * are required; AttachmentList may be absent but not null.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Reads and writes ThreadPreviewWithFilterResponse under its JSON names (the thread preview's posts). */
class ThreadPreviewWithFilterResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ThreadPreviewWithFilterResponse>() {
    /**
     * The index order here is the contract with the when branches in fromJson: "Address" is 0,
     * "PostID" 14 and "AttachmentList" 29. A new name needs a branch with its own index, and
     * inserting one in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "AttachmentList",
    )

    /**
     * One adapter serves every optional string; the third argument only names the property in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")

    /**
     * Built for the primitive type, and serves the required CanReply.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "canReply")

    /**
     * javaObjectType requests the boxed Integer adapter, which reads JSON null as null; it serves
     * every optional number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "fromUserID")

    /**
     * Int::class.java is the primitive int; it serves the five required numbers:
     * NumberOfAttachments, PostID, PostStateID, PostTypeID and ThreadID.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "numberOfAttachments")

    /**
     * Serves Subject alone, the one required string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subject")

    /**
     * The parameterized type makes Moshi look up the Attachment element adapter for the list.
     */
    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> = moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java), emptySet(), "attachmentList")

    override fun toJson(writer: JsonWriter, value_: ThreadPreviewWithFilterResponse?) {
        // A top-level null is refused; callers that need nulls wrap this adapter in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional properties are still handed to their adapter. Whether the name then
        // appears with null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("Address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("CanReply")
        booleanAdapter.toJson(writer, value_.canReply)
        writer.name("ContentData")
        nullableStringAdapter.toJson(writer, value_.contentData)
        writer.name("FromUserID")
        nullableIntAdapter.toJson(writer, value_.fromUserID)
        writer.name("FromUserIdentifier")
        nullableStringAdapter.toJson(writer, value_.fromUserIdentifier)
        writer.name("FromUserName")
        nullableStringAdapter.toJson(writer, value_.fromUserName)
        writer.name("Identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("LastLogin")
        nullableStringAdapter.toJson(writer, value_.lastLogin)
        writer.name("MaxPageNumber")
        nullableIntAdapter.toJson(writer, value_.maxPageNumber)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("NumberOfAttachments")
        intAdapter.toJson(writer, value_.numberOfAttachments)
        writer.name("OriginalPostTypeID")
        nullableIntAdapter.toJson(writer, value_.originalPostTypeID)
        writer.name("PageNumber")
        nullableIntAdapter.toJson(writer, value_.pageNumber)
        writer.name("PostCreatedDateTime")
        nullableStringAdapter.toJson(writer, value_.postCreatedDateTime)
        writer.name("PostID")
        intAdapter.toJson(writer, value_.postID)
        writer.name("PostStateCode")
        nullableStringAdapter.toJson(writer, value_.postStateCode)
        writer.name("PostStateID")
        intAdapter.toJson(writer, value_.postStateID)
        writer.name("PostTypeID")
        intAdapter.toJson(writer, value_.postTypeID)
        writer.name("PostTypeName")
        nullableStringAdapter.toJson(writer, value_.postTypeName)
        writer.name("Subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("SubsystemID")
        nullableIntAdapter.toJson(writer, value_.subsystemID)
        writer.name("TemplateID")
        nullableIntAdapter.toJson(writer, value_.templateID)
        writer.name("ThreadCreatedDateTime")
        nullableStringAdapter.toJson(writer, value_.threadCreatedDateTime)
        writer.name("ThreadID")
        intAdapter.toJson(writer, value_.threadID)
        writer.name("ThreadName")
        nullableStringAdapter.toJson(writer, value_.threadName)
        writer.name("ToUserID")
        nullableIntAdapter.toJson(writer, value_.toUserID)
        writer.name("ToUserIdentifier")
        nullableStringAdapter.toJson(writer, value_.toUserIdentifier)
        writer.name("ToUserName")
        nullableStringAdapter.toJson(writer, value_.toUserName)
        writer.name("UserID")
        nullableIntAdapter.toJson(writer, value_.userID)
        writer.name("AttachmentList")
        // An empty list is written as [].
        listOfAttachmentAdapter.toJson(writer, value_.attachmentList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ThreadPreviewWithFilterResponse {
        // Every local starts null, even for required properties, so after the loop a null means
        // the name never appeared.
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
        var attachmentList: List<Attachment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index. For an unknown name it
            // returns -1 without consuming it, hence skipName before skipValue. A repeated name is
            // read again, and its later value wins.
            when (reader.selectName(options)) {
                0 -> address = nullableStringAdapter.fromJson(reader)
                // A required property given as JSON null fails here with unexpectedNull; one that
                // never appears fails later with missingProperty.
                1 -> canReply = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canReply", "CanReply", reader)
                2 -> contentData = nullableStringAdapter.fromJson(reader)
                3 -> fromUserID = nullableIntAdapter.fromJson(reader)
                4 -> fromUserIdentifier = nullableStringAdapter.fromJson(reader)
                5 -> fromUserName = nullableStringAdapter.fromJson(reader)
                6 -> identifier = nullableStringAdapter.fromJson(reader)
                7 -> lastLogin = nullableStringAdapter.fromJson(reader)
                8 -> maxPageNumber = nullableIntAdapter.fromJson(reader)
                9 -> name = nullableStringAdapter.fromJson(reader)
                10 -> numberOfAttachments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfAttachments", "NumberOfAttachments", reader)
                11 -> originalPostTypeID = nullableIntAdapter.fromJson(reader)
                12 -> pageNumber = nullableIntAdapter.fromJson(reader)
                13 -> postCreatedDateTime = nullableStringAdapter.fromJson(reader)
                14 -> postID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postID", "PostID", reader)
                15 -> postStateCode = nullableStringAdapter.fromJson(reader)
                16 -> postStateID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postStateID", "PostStateID", reader)
                17 -> postTypeID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postTypeID", "PostTypeID", reader)
                18 -> postTypeName = nullableStringAdapter.fromJson(reader)
                19 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject", "Subject", reader)
                20 -> subsystemID = nullableIntAdapter.fromJson(reader)
                21 -> templateID = nullableIntAdapter.fromJson(reader)
                22 -> threadCreatedDateTime = nullableStringAdapter.fromJson(reader)
                23 -> threadID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadID", "ThreadID", reader)
                24 -> threadName = nullableStringAdapter.fromJson(reader)
                25 -> toUserID = nullableIntAdapter.fromJson(reader)
                26 -> toUserIdentifier = nullableStringAdapter.fromJson(reader)
                27 -> toUserName = nullableStringAdapter.fromJson(reader)
                28 -> userID = nullableIntAdapter.fromJson(reader)
                // Unlike the other required properties, an absent AttachmentList is not an error;
                // only an explicit null fails.
                29 -> attachmentList = listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachmentList", "AttachmentList", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the object is built only after the whole JSON object has
        // been read.
        reader.endObject()
        // Required values are checked in argument order, so the first missing one is reported: for
        // {"PostID":5} the error names canReply. A missing AttachmentList becomes an empty list.
        return ThreadPreviewWithFilterResponse(
            address = address,
            canReply = canReply ?: throw Util.missingProperty("canReply", "CanReply", reader),
            contentData = contentData,
            fromUserID = fromUserID,
            fromUserIdentifier = fromUserIdentifier,
            fromUserName = fromUserName,
            identifier = identifier,
            lastLogin = lastLogin,
            maxPageNumber = maxPageNumber,
            name = name,
            numberOfAttachments = numberOfAttachments ?: throw Util.missingProperty("numberOfAttachments", "NumberOfAttachments", reader),
            originalPostTypeID = originalPostTypeID,
            pageNumber = pageNumber,
            postCreatedDateTime = postCreatedDateTime,
            postID = postID ?: throw Util.missingProperty("postID", "PostID", reader),
            postStateCode = postStateCode,
            postStateID = postStateID ?: throw Util.missingProperty("postStateID", "PostStateID", reader),
            postTypeID = postTypeID ?: throw Util.missingProperty("postTypeID", "PostTypeID", reader),
            postTypeName = postTypeName,
            subject = subject ?: throw Util.missingProperty("subject", "Subject", reader),
            subsystemID = subsystemID,
            templateID = templateID,
            threadCreatedDateTime = threadCreatedDateTime,
            threadID = threadID ?: throw Util.missingProperty("threadID", "ThreadID", reader),
            threadName = threadName,
            toUserID = toUserID,
            toUserIdentifier = toUserIdentifier,
            toUserName = toUserName,
            userID = userID,
            attachmentList = attachmentList ?: emptyList(),
        )
    }
}
