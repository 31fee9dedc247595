/*
 * Converts UpdateSubcategory.Subcategory to and from JSON with the keys SubcategoryID, Name and
 * SubcategoryTranslationID. fromJson uses mask0 to record whether the defaulted
 * SubcategoryTranslationID key appeared. If it did, the primary constructor is called with the
 * parsed value. If not, the Kotlin defaults constructor is looked up by reflection, cached in
 * constructorRef and called with the mask, so the class supplies its own default. toJson writes
 * all three properties every time.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateSubcategory_SubcategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateSubcategory.Subcategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("SubcategoryID", "Name",
      "SubcategoryTranslationID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "subcategoryID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * javaObjectType gives the boxed Integer, so this adapter can carry a null translation ID,
   * unlike intAdapter, which serves SubcategoryID.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "subcategoryTranslationID")

  /**
   * The constructor is cached after the first reflective lookup, and Volatile makes a value stored
   * by one thread visible to other threads; if two threads race, both simply find the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateSubcategory.Subcategory>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UpdateSubcategory.Subcategory)"

  override fun fromJson(reader: JsonReader): UpdateSubcategory.Subcategory {
    var subcategoryID: Int? = null
    var name: String? = null
    var subcategoryTranslationID: Int? = null
    // Each set bit tells the synthetic constructor to use the default for the parameter at that
    // position; -1 means no defaulted parameter has been seen yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subcategoryID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategoryID",
            "SubcategoryID", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name", reader)
        2 -> {
          // An explicit null is kept as null and still clears the bit, so
          // {"SubcategoryTranslationID":null} yields null, not -1.
          subcategoryTranslationID = nullableIntAdapter.fromJson(reader)
          // Clear bit 2 (value 4): the defaulted parameter was present, mask becomes -5
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input with all three keys leaves mask0 at -5 and takes this branch, while input
    // without SubcategoryTranslationID leaves -1 and takes the reflective branch, which gives -1
    // through the class default.
    return if (mask0 == 0xFFFFFFFB.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UpdateSubcategory.Subcategory(
          subcategoryID = subcategoryID ?: throw Util.missingProperty("subcategoryID", "SubcategoryID",
              reader),
          name = name ?: throw Util.missingProperty("name", "Name", reader),
          subcategoryTranslationID = subcategoryTranslationID
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdateSubcategory.Subcategory> =
          this.constructorRef ?: UpdateSubcategory.Subcategory::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Required properties are checked before this call too, so a missing SubcategoryID or Name
      // throws missingProperty in both branches.
      localConstructor.newInstance(
          subcategoryID ?: throw Util.missingProperty("subcategoryID", "SubcategoryID", reader),
          name ?: throw Util.missingProperty("name", "Name", reader),
          subcategoryTranslationID,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateSubcategory.Subcategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("SubcategoryID")
    intAdapter.toJson(writer, value_.subcategoryID)
    writer.name("Name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("SubcategoryTranslationID")
    // A null translation ID is handed to the nullable adapter rather than skipped; whether the key
    // then appears depends on the writer's null handling.
    nullableIntAdapter.toJson(writer, value_.subcategoryTranslationID)
    writer.endObject()
  }
}
