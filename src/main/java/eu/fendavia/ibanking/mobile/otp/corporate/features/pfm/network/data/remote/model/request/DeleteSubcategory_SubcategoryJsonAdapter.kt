/*
 * Moshi adapter for DeleteSubcategory.Subcategory that reads and writes "SubcategoryID" and
 * "CategoryID" as nullable integers. While reading, a bitmask records which keys appeared, so
 * absent ones fall back to the class default of -1 rather than null. When both keys are present
 * the constructor is called directly. Otherwise the Kotlin defaults constructor is looked up by
 * reflection, cached in constructorRef and passed the mask.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class DeleteSubcategory_SubcategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteSubcategory.Subcategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("SubcategoryID", "CategoryID")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "subcategoryID")

    /**
     * Cached across calls and volatile, so a reference stored by one thread is seen by others; if
     * two threads race, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<DeleteSubcategory.Subcategory>? = null

    override fun fromJson(reader: JsonReader): DeleteSubcategory.Subcategory {
        var _reader = reader
        var subcategoryID: Int? = null
        var categoryID: Int? = null
        // All bits start set, meaning "use the default"; bit 0 stands for SubcategoryID and bit 1
        // for CategoryID, and each bit is cleared once its key is read, even when the value is
        // JSON null.
        var _mask0 = -1
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 ->
                    {
                        subcategoryID = nullableIntAdapter.fromJson(_reader)
                        _mask0 = _mask0 and 1.inv()
                    }
                1 -> {
                        categoryID = nullableIntAdapter.fromJson(_reader)
                        _mask0 = _mask0 and 2.inv()
                    }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: input {"SubcategoryID":5} leaves
        // the mask at 0xfffffffe, so the reflective path runs and the set bit 1 makes categoryID
        // -1.
        return if (_mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DeleteSubcategory.Subcategory(
                subcategoryID = subcategoryID,
                categoryID = categoryID
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DeleteSubcategory.Subcategory> =
                this.constructorRef ?:
                    DeleteSubcategory.Subcategory::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                        .also { this.constructorRef = it }
            localConstructor.newInstance(
                subcategoryID,
                categoryID,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteSubcategory.Subcategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SubcategoryID")
        nullableIntAdapter.toJson(writer, value_.subcategoryID)
        writer.name("CategoryID")
        nullableIntAdapter.toJson(writer, value_.categoryID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteSubcategory.Subcategory)"
}
