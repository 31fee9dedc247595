package extensions

/** Replaces the text of the first <tag>...</tag> element with newValue; no such element: unchanged. */
fun String.replaceTagValue(tag: String, newValue: String): String {
    val regex = Regex("(<$tag(\\s[^>]*)?>)(.*?)(</$tag>)", RegexOption.DOT_MATCHES_ALL)
    return regex.replaceFirst(this) { it.groupValues[1] + newValue + it.groupValues[4] }
}

/**
 * Inside the first <tag> element, replaces the text of its <valueTag> element, or else the value of
 * its valueTag attribute, with newValue.
 */
fun String.replaceTagValue(tag: String, valueTag: String, newValue: String): String {
    val element = Regex("<$tag(\\s[^>]*)?>.*?</$tag>", RegexOption.DOT_MATCHES_ALL).find(this) ?: return this
    val inner = element.value.replaceTagValue(valueTag, newValue).let { replaced ->
        if (replaced != element.value) replaced
        else Regex("(<$tag\\s[^>]*\\b$valueTag=\")[^\"]*(\")").replaceFirst(element.value) {
            it.groupValues[1] + newValue + it.groupValues[2]
        }
    }
    return replaceRange(element.range, inner)
}
