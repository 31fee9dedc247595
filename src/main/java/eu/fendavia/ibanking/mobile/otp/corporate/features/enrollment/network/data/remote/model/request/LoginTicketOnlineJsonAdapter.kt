/*
 * Converts LoginTicketOnline to and from a JSON object with the keys "ticket" and "loginType",
 * both read and written as nullable strings through one shared string adapter. fromJson records in
 * a bit mask which keys appeared, then builds the object either directly or through the Kotlin
 * defaults constructor, which it looks up by reflection on first need and keeps in constructorRef.
 * toJson writes both keys in a fixed order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.enrollment.network.data.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LoginTicketOnlineJsonAdapter(moshi: Moshi) : JsonAdapter<LoginTicketOnline>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ticket", "loginType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ticket")

  /**
   * Filled lazily on the first partial object; two threads racing can each look the constructor
   * up, and either stored result works the same.
   */
  @Volatile
  private var constructorRef: Constructor<LoginTicketOnline>? = null

  public override fun fromJson(reader: JsonReader): LoginTicketOnline {
    var ticket: String? = null
    var loginType: String? = null
    // Every bit starts set and each key found clears its own bit, so a bit still set marks a
    // parameter that should take its Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ticket = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          loginType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only both keys present gives -1 with bits 1 and 2 cleared; with just "ticket" the mask is
    // 0xfffffffe, which sends "loginType" to its default. An explicit JSON null still clears the
    // bit, so null wins over a default.
    if (mask0 == 0xfffffffc.toInt()) {
      return LoginTicketOnline(
          ticket = ticket,
          loginType = loginType
      )
    } else {
      val localConstructor: Constructor<LoginTicketOnline> = this.constructorRef ?:
          LoginTicketOnline::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          ticket,
          loginType,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LoginTicketOnline?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticket")
    nullableStringAdapter.toJson(writer, value_.ticket)
    writer.name("loginType")
    nullableStringAdapter.toJson(writer, value_.loginType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LoginTicketOnline").append(')') }
}
