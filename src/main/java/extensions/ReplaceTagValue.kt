package extensions

/** Replaces the text of the first <tag>...</tag> element with newValue; no such element: unchanged. */
fun String.replaceTagValue(tag: String, newValue: String): String {
    val match = Regex("(<$tag(\\s[^>]*)?>)(.*?)(</$tag>)", RegexOption.DOT_MATCHES_ALL).find(this) ?: return this
    return replaceRange(match.range, match.groupValues[1] + newValue + match.groupValues[4])
}

/**
 * Inside the first <tag> element, replaces the text of its <valueTag> element, or else the value of
 * its valueTag attribute, with newValue.
 */
fun String.replaceTagValue(tag: String, valueTag: String, newValue: String): String {
    val element = Regex("<$tag(\\s[^>]*)?>.*?</$tag>", RegexOption.DOT_MATCHES_ALL).find(this) ?: return this
    var inner = element.value.replaceTagValue(valueTag, newValue)
    if (inner == element.value) {
        val attribute = Regex("(<$tag\\s[^>]*\\b$valueTag=\")[^\"]*(\")").find(inner)
        if (attribute != null) {
            inner = inner.replaceRange(attribute.range, attribute.groupValues[1] + newValue + attribute.groupValues[2])
        }
    }
    return replaceRange(element.range, inner)
}
