/*
 * Converts GetUserOrderTemplateListResponse to and from JSON by walking a Moshi JsonReader or
 * JsonWriter key by key. Three delegate adapters, one per value type, are built once from the
 * supplied Moshi and shared by all fields of that type. Reading matches each key against a fixed
 * option table whose positions pick which local to fill, then builds the object after the closing
 * brace; writing emits all eighteen keys in the same order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only while the fields are initialized and is not kept as a property.
 */
class GetUserOrderTemplateListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetUserOrderTemplateListResponse>() {

    /**
     * Position in this list is the index selectName returns, so branch 0 in fromJson is
     * TemplateTypeID and branch 17 is CustomName; inserting or reordering a name here without
     * renumbering the when shifts values into the wrong properties.
     */
    private val options =
        JsonReader.Options.of(
            "TemplateTypeID",
            "UserOrderTemplateID",
            "OrderTypeID",
            "ID",
            "Content",
            "TemplateTypeName",
            "fwType",
            "OrderTypeCode",
            "fwNamespace",
            "OrderTypeName",
            "fwStatus",
            "IsFavorite",
            "PrincipalID",
            "TemplateTypeCode",
            "UserOrderTemplateDetailID",
            "TemplateName",
            "UserID",
            "CustomName",
        )

    /**
     * Shared by all eleven String properties, although the name argument given here is
     * templateTypeId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "templateTypeId",
        )
    /**
     * Uses the boxed Integer class, the nullable form, and is shared by all six Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "userOrderTemplateId",
        )
    /**
     * Uses the primitive boolean type and serves only isFavorite, the one non-nullable property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "isFavorite",
        )

    /**
     * Every local starts as null, meaning the key has not been seen yet, so an absent nullable key
     * leaves its property null. A repeated key overwrites the earlier value:
     * {"ID":5,"ID":7,"IsFavorite":true} yields id 7, isFavorite true and every other property
     * null.
     */
    override fun fromJson(reader: JsonReader): GetUserOrderTemplateListResponse {
        var templateTypeId: String? = null
        var userOrderTemplateId: Int? = null
        var orderTypeId: Int? = null
        var id: Int? = null
        var content: String? = null
        var templateTypeName: String? = null
        var fwType: String? = null
        var orderTypeCode: String? = null
        var fwNamespace: String? = null
        var orderTypeName: String? = null
        var fwStatus: Int? = null
        var isFavorite: Boolean? = null
        var principalId: String? = null
        var templateTypeCode: String? = null
        var userOrderTemplateDetailId: Int? = null
        var templateName: String? = null
        var userId: Int? = null
        var customName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> templateTypeId = nullableStringAdapter.fromJson(reader)
                1 -> userOrderTemplateId = nullableIntAdapter.fromJson(reader)
                2 -> orderTypeId = nullableIntAdapter.fromJson(reader)
                3 -> id = nullableIntAdapter.fromJson(reader)
                4 -> content = nullableStringAdapter.fromJson(reader)
                5 -> templateTypeName = nullableStringAdapter.fromJson(reader)
                6 -> fwType = nullableStringAdapter.fromJson(reader)
                7 -> orderTypeCode = nullableStringAdapter.fromJson(reader)
                8 -> fwNamespace = nullableStringAdapter.fromJson(reader)
                9 -> orderTypeName = nullableStringAdapter.fromJson(reader)
                10 -> fwStatus = nullableIntAdapter.fromJson(reader)
                // A null from the boolean adapter is rejected here with an exception naming both
                // the Kotlin property and the JSON key, before the missing-key check at
                // construction.
                11 -> isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite", "IsFavorite", reader)
                12 -> principalId = nullableStringAdapter.fromJson(reader)
                13 -> templateTypeCode = nullableStringAdapter.fromJson(reader)
                14 -> userOrderTemplateDetailId = nullableIntAdapter.fromJson(reader)
                15 -> templateName = nullableStringAdapter.fromJson(reader)
                16 -> userId = nullableIntAdapter.fromJson(reader)
                17 -> customName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // On a -1 result selectName leaves the unmatched name unread, so both the name
                    // and its value are skipped to reach the next key; unknown keys are thus
                    // ignored rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object, which matters
        // when it sits inside an enclosing array or object.
        reader.endObject()
        // Only isFavorite is checked when building the object: if IsFavorite never appeared, its
        // local is still null and missingProperty throws, so {"ID":1} fails to parse.
        return GetUserOrderTemplateListResponse(
            templateTypeId = templateTypeId,
            userOrderTemplateId = userOrderTemplateId,
            orderTypeID = orderTypeId,
            id = id,
            content = content,
            templateTypeName = templateTypeName,
            fwType = fwType,
            orderTypeCode = orderTypeCode,
            fwNamespace = fwNamespace,
            orderTypeName = orderTypeName,
            fwStatus = fwStatus,
            isFavorite = isFavorite ?: throw Util.missingProperty("isFavorite", "IsFavorite", reader),
            principalId = principalId,
            templateTypeCode = templateTypeCode,
            userOrderTemplateDetailId = userOrderTemplateDetailId,
            templateName = templateName,
            userId = userId,
            customName = customName,
        )
    }

    /**
     * Passing null throws instead of writing JSON null. Otherwise every key is written in options
     * order, including those whose value is null; whether null pairs appear in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, response: GetUserOrderTemplateListResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TemplateTypeID")
        nullableStringAdapter.toJson(writer, response.templateTypeId)
        writer.name("UserOrderTemplateID")
        nullableIntAdapter.toJson(writer, response.userOrderTemplateId)
        writer.name("OrderTypeID")
        nullableIntAdapter.toJson(writer, response.orderTypeID)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, response.id)
        writer.name("Content")
        nullableStringAdapter.toJson(writer, response.content)
        writer.name("TemplateTypeName")
        nullableStringAdapter.toJson(writer, response.templateTypeName)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, response.fwType)
        writer.name("OrderTypeCode")
        nullableStringAdapter.toJson(writer, response.orderTypeCode)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, response.fwNamespace)
        writer.name("OrderTypeName")
        nullableStringAdapter.toJson(writer, response.orderTypeName)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, response.fwStatus)
        writer.name("IsFavorite")
        booleanAdapter.toJson(writer, response.isFavorite)
        writer.name("PrincipalID")
        nullableStringAdapter.toJson(writer, response.principalId)
        writer.name("TemplateTypeCode")
        nullableStringAdapter.toJson(writer, response.templateTypeCode)
        writer.name("UserOrderTemplateDetailID")
        nullableIntAdapter.toJson(writer, response.userOrderTemplateDetailId)
        writer.name("TemplateName")
        nullableStringAdapter.toJson(writer, response.templateName)
        writer.name("UserID")
        nullableIntAdapter.toJson(writer, response.userId)
        writer.name("CustomName")
        nullableStringAdapter.toJson(writer, response.customName)
        writer.endObject()
    }

    /**
     * Label returned when this adapter instance is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GetUserOrderTemplateListResponse)"
}
