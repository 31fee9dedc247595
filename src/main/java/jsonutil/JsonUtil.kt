package jsonutil

import kotlin.jvm.internal.DefaultConstructorMarker

/** What the generated JSON adapters share: their errors and the marker of the defaults constructor. */
object JsonUtil {
    @JvmField
    val DEFAULT_CONSTRUCTOR_MARKER: Class<DefaultConstructorMarker> = DefaultConstructorMarker::class.java

    val defaultConstructorMarker: Class<DefaultConstructorMarker> get() = DEFAULT_CONSTRUCTOR_MARKER
}
