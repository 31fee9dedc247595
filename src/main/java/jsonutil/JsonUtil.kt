package jsonutil

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import kotlin.jvm.internal.DefaultConstructorMarker

/** What the generated JSON adapters share: their errors and the marker of the defaults constructor. */
object JsonUtil {
    @JvmField
    val DEFAULT_CONSTRUCTOR_MARKER: Class<DefaultConstructorMarker> = DefaultConstructorMarker::class.java

    val defaultConstructorMarker: Class<DefaultConstructorMarker> get() = DEFAULT_CONSTRUCTOR_MARKER

    @JvmStatic
    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        JsonDataException(
            if (jsonName == propertyName) "Required value '$propertyName' missing at ${reader.path}"
            else "Required value '$propertyName' (JSON name '$jsonName') missing at ${reader.path}"
        )
}
