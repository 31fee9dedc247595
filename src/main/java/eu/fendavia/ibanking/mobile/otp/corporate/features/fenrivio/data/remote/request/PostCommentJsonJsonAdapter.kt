/*
 * Converts PostCommentJson to and from JSON, handing the nested commentData object to whatever
 * PostCommentData adapter the Moshi instance provides. The attachments are read through a list
 * adapter built for PostAttachment elements. fromJson keeps a mask bit only for attachments, the
 * one defaulted property, while a missing commentData or ticket raises missingProperty. A missing
 * attachments key sends construction through the cached reflective constructor, so the list
 * becomes empty.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PostCommentJsonJsonAdapter(moshi: Moshi) : JsonAdapter<PostCommentJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("commentData", "ticket", "attachments")

  private val postCommentDataAdapter: JsonAdapter<PostCommentData> =
      moshi.adapter<PostCommentData>(PostCommentData::class.java, emptySet(), "commentData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "ticket")

  /**
   * The parameterized type carries the element type at runtime, letting Moshi pick the
   * PostAttachment adapter for each array entry.
   */
  private val listOfPostAttachmentAdapter: JsonAdapter<List<PostAttachment>> =
      moshi.adapter<List<PostAttachment>>(Types.newParameterizedType(List::class.java,
      PostAttachment::class.java), emptySet(), "attachments")

  /**
   * Filled on the first call where attachments is missing, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<PostCommentJson>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PostCommentJson").append(')')
  }

  override fun fromJson(reader: JsonReader): PostCommentJson {
    var commentData: PostCommentData? = null
    var ticket: String? = null
    var attachments: List<PostAttachment>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          commentData = postCommentDataAdapter.fromJson(reader)
          // A JSON null for commentData fails immediately; a missing key fails only after the
          // whole object has been read.
          if (commentData == null) {
            throw Util.unexpectedNull("commentData", "commentData", reader)
          }
        }
        1 -> {
          ticket = stringAdapter.fromJson(reader)
          if (ticket == null) {
            throw Util.unexpectedNull("ticket", "ticket", reader)
          }
        }
        2 -> {
          attachments = listOfPostAttachmentAdapter.fromJson(reader)
          if (attachments == null) {
            throw Util.unexpectedNull("attachments", "attachments", reader)
          }
          // Bit 2 (value 4) is cleared only when attachments was read and is non-null.
          mask = mask and (4.inv())
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read: the primary constructor can be used directly.
    if (mask == -5) {
      // -1 with bit 2 cleared is -5, so this branch means attachments was present and the !!
      // cannot fail.
      return PostCommentJson(
        commentData ?: throw Util.missingProperty("commentData", "commentData", reader),
        ticket ?: throw Util.missingProperty("ticket", "ticket", reader),
        attachments!!
      )
    }
    @Suppress("UNCHECKED_CAST")
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      // With attachments absent the mask stays -1, bit 2 is set, and the constructor substitutes
      // emptyList() for the null placeholder.
      constructorRef = PostCommentJson::class.java.getDeclaredConstructor(PostCommentData::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    return constructorRef.newInstance(
        commentData ?: throw Util.missingProperty("commentData", "commentData", reader),
        ticket ?: throw Util.missingProperty("ticket", "ticket", reader),
        attachments,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostCommentJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Attachments are always written, so an empty list goes out as [].
    writer.beginObject()
    writer.name("commentData")
    postCommentDataAdapter.toJson(writer, value_.commentData)
    writer.name("ticket")
    stringAdapter.toJson(writer, value_.ticket)
    writer.name("attachments")
    listOfPostAttachmentAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }
}
