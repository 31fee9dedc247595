/*
 * Reads and writes GetTransactionalAccountBrisaVia JSON objects with the keys accountNumber and
 * gridName, both as strings. toJson always writes both keys in that order. fromJson reads keys in
 * any order, keeps the last value of a repeated key, skips unknown keys and rejects a JSON null
 * for either key. It then builds the object in one of two ways. If gridName was present, it uses
 * the two-argument constructor. If gridName was absent, it uses a reflected constructor that fills
 * in the default, cached in constructorRef.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for GetTransactionalAccountBrisaVia. accountNumber is required, and gridName
 * may be left out of the JSON, in which case the constructor default applies.
 */
public class GetTransactionalAccountBrisaViaJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetTransactionalAccountBrisaVia>() {
  /**
   * Holds the reflected constructor, looked up on the first decode that lacks gridName. It is
   * volatile so that a lookup made by one thread is seen by others, though two threads may each do
   * the lookup once.
   */
  @Volatile
  private var constructorRef: Constructor<GetTransactionalAccountBrisaVia>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "gridName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  public override fun toJson(writer: JsonWriter, value_: GetTransactionalAccountBrisaVia?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    stringAdapter.toJson(writer, value_.accountNumber)
    writer.name("gridName")
    stringAdapter.toJson(writer, value_.gridName)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): GetTransactionalAccountBrisaVia {
    var accountNumber: String? = null
    var gridName: String? = null
    // Holds the bit mask passed to the reflected constructor. It starts with every bit set, and
    // reading gridName clears the bit with value 2. For example, -1 and 2.inv() gives -3.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountNumber", "accountNumber", reader)
        1 -> {
          gridName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridName",
              "gridName", reader)
          // gridName was read, so its default value is not needed
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -3 means gridName was read and holds a non-null string, so the cast holds and the
    // plain constructor is enough.
    if (mask == -3) {
      return GetTransactionalAccountBrisaVia(
          accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber",
              reader),
          gridName as String
      )
    }
    // gridName is missing: use the synthetic constructor that fills in its default value
    val localConstructor = constructorRef
        ?: GetTransactionalAccountBrisaVia::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        accountNumber ?: throw Util.missingProperty("accountNumber", "accountNumber",
            reader),
        gridName,
        mask,
        null
    )
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetTransactionalAccountBrisaVia").append(')')
      }
}
