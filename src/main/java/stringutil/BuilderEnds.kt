package stringutil

import textutil.StringBuilders

/** Ends a toString builder: appends the last parts and returns the text. */
object BuilderEnds {
    @JvmStatic
    fun finish(builder: StringBuilder, vararg parts: Any?): String =
        StringBuilders.append(builder, *parts).toString()
}
