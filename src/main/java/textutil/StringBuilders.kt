package textutil

/** Builders started from, or extended by, several parts in order. */
object StringBuilders {
    @JvmStatic
    fun create(vararg parts: Any?): StringBuilder = append(StringBuilder(), *parts)

    @JvmStatic
    fun start(vararg parts: Any?): StringBuilder = create(*parts)

    @JvmStatic
    fun append(builder: StringBuilder, vararg parts: Any?): StringBuilder {
        parts.forEach { builder.append(it) }
        return builder
    }
}
