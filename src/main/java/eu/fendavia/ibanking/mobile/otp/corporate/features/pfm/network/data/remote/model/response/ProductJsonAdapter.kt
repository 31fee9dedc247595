/*
 * Converts Product objects to and from JSON with Moshi, mapping eleven JSON keys onto Product's
 * nullable properties. fromJson reads an object key by key and decodes each value with one of
 * three shared adapters chosen by property type. For each key found it clears one mask bit, and it
 * skips unknown keys. With every key present it calls Product's constructor directly. Otherwise a
 * reflective constructor, looked up once and kept in constructorRef, receives the mask so that
 * Product's defaults apply to the absent keys. toJson writes all eleven keys in the same fixed
 * order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantNullableReturnType")
class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {

    /**
     * A key's position is the index selectName returns and decides the mask bit, 1 shl index, that
     * fromJson clears. For example, ProductID at index 5 clears 0x20, so keys must stay in step
     * with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Code",
        "\"\$\"id",
        "LastUpdated",
        "MaskedCardNumber",
        "ProductCustomName",
        "ProductID",
        "ProductNumber",
        "ProductTypeID",
        "ProtectedCardID",
        "RealCustomName",
        "SubsystemProductID",
    )

    /**
     * Shared by Code, MaskedCardNumber, ProtectedCardID and RealCustomName, which may hold any
     * JSON value.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "code")
    /**
     * Shared by all five String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Shared by ProductTypeID and SubsystemProductID; the boxed Int type lets a JSON null come
     * through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "productTypeID")

    // Cached synthetic constructor that fills in default values for absent properties.
    @Volatile
    private var constructorRef: Constructor<Product>? = null

    override fun toString() = "GeneratedJsonAdapter(Product)"

    override fun fromJson(reader: JsonReader): Product {
        // All locals start as null, matching Product's declared defaults, so no property needs a
        // check before construction.
        var code: Any? = null
        var id: String? = null
        var lastUpdated: String? = null
        var maskedCardNumber: Any? = null
        var productCustomName: String? = null
        var productID: String? = null
        var productNumber: String? = null
        var productTypeID: Int? = null
        var protectedCardID: Any? = null
        var realCustomName: Any? = null
        var subsystemProductID: Int? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No branch rejects a JSON null: the null is stored and its bit is still
                    // cleared, since every Product property is nullable.
                    code = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    lastUpdated = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    maskedCardNumber = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    productCustomName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    productID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    productNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    productTypeID = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    protectedCardID = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    realCustomName = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    subsystemProductID = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }

        reader.endObject()

        // -2048 is -1 with its eleven low bits cleared, which is true only when every key
        // appeared. Example: a body without ProductID keeps bit 0x20 set, so mask0 is -2016 and
        // the else branch runs. Because every default is null, both branches produce the same
        // field values.
        if (mask0 == -2048) {
            return Product(
                code = code,
                id = id,
                lastUpdated = lastUpdated,
                maskedCardNumber = maskedCardNumber,
                productCustomName = productCustomName,
                productID = productID,
                productNumber = productNumber,
                productTypeID = productTypeID,
                protectedCardID = protectedCardID,
                realCustomName = realCustomName,
                subsystemProductID = subsystemProductID,
            )
        } else {
            // The parameter list must match the constructor exactly: the eleven property types,
            // with boxed Int for the nullable Ints, then the primitive Int mask and the marker.
            // The first lookup is stored and reused by later calls.
            val localConstructor: Constructor<Product> = this.constructorRef
                ?: Product::class.java.getDeclaredConstructor(
                    Any::class.java,
                    String::class.java,
                    String::class.java,
                    Any::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Any::class.java,
                    Any::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot, and set bits in mask0 tell the constructor
            // which arguments to replace with defaults.
            return localConstructor.newInstance(
                code,
                id,
                lastUpdated,
                maskedCardNumber,
                productCustomName,
                productID,
                productNumber,
                productTypeID,
                protectedCardID,
                realCustomName,
                subsystemProductID,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        // A null Product is rejected; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, and each property goes through the same
        // adapter that reads it.
        writer.beginObject()
        writer.name("Code")
        nullableAnyAdapter.toJson(writer, value.code)
        writer.name("\"\$\"id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("LastUpdated")
        nullableStringAdapter.toJson(writer, value.lastUpdated)
        writer.name("MaskedCardNumber")
        nullableAnyAdapter.toJson(writer, value.maskedCardNumber)
        writer.name("ProductCustomName")
        nullableStringAdapter.toJson(writer, value.productCustomName)
        writer.name("ProductID")
        nullableStringAdapter.toJson(writer, value.productID)
        writer.name("ProductNumber")
        nullableStringAdapter.toJson(writer, value.productNumber)
        writer.name("ProductTypeID")
        nullableIntAdapter.toJson(writer, value.productTypeID)
        writer.name("ProtectedCardID")
        nullableAnyAdapter.toJson(writer, value.protectedCardID)
        writer.name("RealCustomName")
        nullableAnyAdapter.toJson(writer, value.realCustomName)
        writer.name("SubsystemProductID")
        nullableIntAdapter.toJson(writer, value.subsystemProductID)
        writer.endObject()
    }
}
