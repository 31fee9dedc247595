/*
 * Converts AuthorizedAccountsForOrderPreview to and from JSON without reflecting over its
 * properties. fromJson streams the object key by key and hands each recognised key to one of four
 * shared value adapters. It also records in a bit mask which keys appeared, and that mask then
 * chooses between the primary constructor and a cached default-filling constructor. toJson writes
 * all twenty properties back under their wire names in a fixed order. The key list, the when
 * branches, the mask bits and the constructor argument order must stay aligned index for index.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.paymentOrders.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class AuthorizedAccountsForOrderPreviewJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizedAccountsForOrderPreview>() {
    /**
     * The index of each name here is the value selectName returns, so position n must match branch
     * n in fromJson and bit 1 shl n in the mask; inserting a key in the middle shifts every later
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ProductName", "PrincipalID", "fwType", "ProductID",
        "SocialIdentityNumber", "ProductTypeID", "CreateDate", "AccountNumber",
        "CurrencyCodeNumeric", "fwNamespace", "fwStatus", "CustomName",
        "ProductCodeCore", "UserID", "ID", "SubsystemID", "BranchName",
        "IsOwner", "BIC", "SubsystemProductID"
    )
    /**
     * One adapter per value type is shared by every field of that type; the last argument names a
     * property only so Moshi can label lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productName")
    /**
     * The boxed Integer type gives an adapter producing Int?, which matches the nullable
     * properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "principalID")
    /**
     * Reads any JSON shape, so BranchName and BIC keep whatever arrives, for example a string, a
     * number as Double, or a nested object as a Map.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "branchName")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOwner")

    @Volatile
    private var constructorRef: Constructor<AuthorizedAccountsForOrderPreview>? = null

    override fun fromJson(reader: JsonReader): AuthorizedAccountsForOrderPreview? {
        reader.beginObject()
        // All 32 bits start set, and reading option n clears bit 1 shl n, so any bit still set
        // among the low 20 marks a key absent from the JSON.
        var mask = -1
        var productName: String? = null
        var principalID: Int? = null
        var fwType: String? = null
        var productID: Int? = null
        var socialIdentityNumber: String? = null
        var productTypeID: Int? = null
        var createDate: String? = null
        var accountNumber: String? = null
        var currencyCodeNumeric: String? = null
        var fwNamespace: String? = null
        var fwStatus: Int? = null
        var customName: String? = null
        var productCodeCore: String? = null
        var userID: Int? = null
        var iD: Int? = null
        var subsystemID: Int? = null
        var branchName: Any? = null
        var isOwner: Boolean? = null
        var bIC: Any? = null
        var subsystemProductID: Int? = null

        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value and clears an already-cleared bit, so
            // the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    productName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    principalID = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    fwType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    productID = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    socialIdentityNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    productTypeID = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    createDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    accountNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    currencyCodeNumeric = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    fwNamespace = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    fwStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    customName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    productCodeCore = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    userID = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    iD = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }
                15 -> {
                    subsystemID = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }
                16 -> {
                    branchName = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 65536.inv()
                }
                17 -> {
                    isOwner = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 131072.inv()
                }
                18 -> {
                    bIC = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 262144.inv()
                }
                19 -> {
                    subsystemProductID = nullableIntAdapter.fromJson(reader)
                    mask = mask and 524288.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1048576 is -1 with exactly the low 20 bits cleared, meaning every key was seen, so the
        // primary constructor takes all values directly. With only "ID" and "AccountNumber"
        // present, bits 14 (16384) and 7 (128) are cleared and 18 others stay set, so the defaults
        // path runs.
        return if (mask == -1048576) {
            AuthorizedAccountsForOrderPreview(
                productName = productName,
                principalID = principalID,
                fwType = fwType,
                productID = productID,
                socialIdentityNumber = socialIdentityNumber,
                productTypeID = productTypeID,
                createDate = createDate,
                accountNumber = accountNumber,
                currencyCodeNumeric = currencyCodeNumeric,
                fwNamespace = fwNamespace,
                fwStatus = fwStatus,
                customName = customName,
                productCodeCore = productCodeCore,
                userID = userID,
                iD = iD,
                subsystemID = subsystemID,
                branchName = branchName,
                isOwner = isOwner,
                bIC = bIC,
                subsystemProductID = subsystemProductID
            )
        } else {
            // The defaults constructor takes the twenty boxed property types, then a primitive int
            // mask whose set bits request the declared default, then a DefaultConstructorMarker.
            // The list must match the primary constructor exactly, or getDeclaredConstructor
            // throws NoSuchMethodException.
            val constructor = constructorRef
                ?: (AuthorizedAccountsForOrderPreview::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Any::class.java, Boolean::class.javaObjectType, Any::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also { constructorRef = it })
            // Each parameter whose bit is still set gets its default, which is null for every
            // property here; the trailing null fills the marker slot. An empty object {} leaves
            // mask at -1 and builds an all-null instance.
            constructor.newInstance(
                productName, principalID, fwType, productID,
                socialIdentityNumber, productTypeID, createDate, accountNumber,
                currencyCodeNumeric, fwNamespace, fwStatus, customName,
                productCodeCore, userID, iD, subsystemID,
                branchName, isOwner, bIC, subsystemProductID,
                mask, null
            )
        }
    }

    /**
     * Writes every property in the same order as the options list; whether a null pair is emitted
     * or dropped follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AuthorizedAccountsForOrderPreview?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // These wire names are repeated as literals rather than read from options, so renaming a
        // key means changing it in both places.
        writer.name("ProductName")
        nullableStringAdapter.toJson(writer, value.productName)
        writer.name("PrincipalID")
        nullableIntAdapter.toJson(writer, value.principalID)
        writer.name("fwType")
        nullableStringAdapter.toJson(writer, value.fwType)
        writer.name("ProductID")
        nullableIntAdapter.toJson(writer, value.productID)
        writer.name("SocialIdentityNumber")
        nullableStringAdapter.toJson(writer, value.socialIdentityNumber)
        writer.name("ProductTypeID")
        nullableIntAdapter.toJson(writer, value.productTypeID)
        writer.name("CreateDate")
        nullableStringAdapter.toJson(writer, value.createDate)
        writer.name("AccountNumber")
        nullableStringAdapter.toJson(writer, value.accountNumber)
        writer.name("CurrencyCodeNumeric")
        nullableStringAdapter.toJson(writer, value.currencyCodeNumeric)
        writer.name("fwNamespace")
        nullableStringAdapter.toJson(writer, value.fwNamespace)
        writer.name("fwStatus")
        nullableIntAdapter.toJson(writer, value.fwStatus)
        writer.name("CustomName")
        nullableStringAdapter.toJson(writer, value.customName)
        writer.name("ProductCodeCore")
        nullableStringAdapter.toJson(writer, value.productCodeCore)
        writer.name("UserID")
        nullableIntAdapter.toJson(writer, value.userID)
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value.iD)
        writer.name("SubsystemID")
        nullableIntAdapter.toJson(writer, value.subsystemID)
        writer.name("BranchName")
        nullableAnyAdapter.toJson(writer, value.branchName)
        writer.name("IsOwner")
        nullableBooleanAdapter.toJson(writer, value.isOwner)
        writer.name("BIC")
        nullableAnyAdapter.toJson(writer, value.bIC)
        writer.name("SubsystemProductID")
        nullableIntAdapter.toJson(writer, value.subsystemProductID)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed, for example in logs or while debugging.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthorizedAccountsForOrderPreview)"
    }
}
