package extensions

/** The first <tag ...>...</tag> element of this XML, or the whole text when there is none. */
fun String.extractEnvelope(tag: String): String =
    Regex("<$tag(\\s[^>]*)?>.*?</$tag>", RegexOption.DOT_MATCHES_ALL).find(this)?.value ?: this

/** This XML as the content of a client request, the form the order upload operations take. */
fun String.wrapRequest(): String = "<ClientRequest><Content>$this</Content></ClientRequest>"
