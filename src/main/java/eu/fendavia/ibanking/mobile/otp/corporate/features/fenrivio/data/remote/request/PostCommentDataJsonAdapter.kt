/*
 * Converts PostCommentData to and from a JSON object with six fixed keys, sharing one long adapter
 * between the two ids and one string adapter among the four text fields. fromJson accepts keys in
 * any order, skips unknown ones, and records in a bit mask which ids appeared. With both ids
 * present it calls the primary constructor. Otherwise it calls a cached reflective constructor
 * that takes the mask, so the absent ids get the constructor's defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PostCommentDataJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentData>() {
  /**
   * selectName returns the position of a key in this list, so the case numbers in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("templateID", "threadID", "languageCulture",
      "contentType", "subject", "post")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "templateID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "languageCulture")

  /**
   * Looked up on first need; if two threads race, each stores an equal reference.
   */
  @Volatile
  private var constructorRef: Constructor<PostCommentData>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PostCommentData").append(')')
  }

  override fun fromJson(reader: JsonReader): PostCommentData {
    // 0L is only a placeholder: if the key is absent its mask bit stays set and the constructor
    // uses its default instead.
    var templateID: Long? = 0L
    var threadID: Long? = 0L
    var languageCulture: String? = null
    var contentType: String? = null
    var subject: String? = null
    var post: String? = null
    // All bits start set; reading templateID clears bit 0 and reading threadID clears bit 1.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          templateID = longAdapter.fromJson(reader)
          // An explicit JSON null fails at once; a missing key is left to the mask for the ids and
          // to missingProperty for the strings.
          if (templateID == null) {
            throw Util.unexpectedNull("templateID", "templateID", reader)
          }
          mask = mask and (1.inv())
        }
        1 -> {
          threadID = longAdapter.fromJson(reader)
          if (threadID == null) {
            throw Util.unexpectedNull("threadID", "threadID", reader)
          }
          mask = mask and (2.inv())
        }
        2 -> {
          languageCulture = stringAdapter.fromJson(reader)
          if (languageCulture == null) {
            throw Util.unexpectedNull("languageCulture", "languageCulture", reader)
          }
        }
        3 -> {
          contentType = stringAdapter.fromJson(reader)
          if (contentType == null) {
            throw Util.unexpectedNull("contentType", "contentType", reader)
          }
        }
        4 -> {
          subject = stringAdapter.fromJson(reader)
          if (subject == null) {
            throw Util.unexpectedNull("subject", "subject", reader)
          }
        }
        5 -> {
          post = stringAdapter.fromJson(reader)
          if (post == null) {
            throw Util.unexpectedNull("post", "post", reader)
          }
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read: the primary constructor can be used directly.
    if (mask == -4) {
      // -1 with bits 0 and 1 cleared is -4, so this holds only when both ids were read; a body
      // without threadID leaves -2 and falls through.
      return PostCommentData(
        templateID!!,
        threadID!!,
        languageCulture ?: throw Util.missingProperty("languageCulture", "languageCulture", reader),
        contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
        subject ?: throw Util.missingProperty("subject", "subject", reader),
        post ?: throw Util.missingProperty("post", "post", reader)
      )
    }
    @Suppress("UNCHECKED_CAST")
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      // The Int parameter receives the mask and the marker type sets this constructor apart; with
      // mask -2, bit 1 is set, so threadID takes its default while templateID keeps the value
      // read.
      constructorRef = PostCommentData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    return constructorRef.newInstance(
        templateID,
        threadID,
        languageCulture ?: throw Util.missingProperty("languageCulture", "languageCulture", reader),
        contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
        subject ?: throw Util.missingProperty("subject", "subject", reader),
        post ?: throw Util.missingProperty("post", "post", reader),
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostCommentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("templateID")
    longAdapter.toJson(writer, value_.templateID)
    writer.name("threadID")
    longAdapter.toJson(writer, value_.threadID)
    writer.name("languageCulture")
    stringAdapter.toJson(writer, value_.languageCulture)
    writer.name("contentType")
    stringAdapter.toJson(writer, value_.contentType)
    writer.name("subject")
    stringAdapter.toJson(writer, value_.subject)
    writer.name("post")
    stringAdapter.toJson(writer, value_.post)
    writer.endObject()
  }
}
