package style

/** The styles the resources server serves, each read by name into a style class. */
interface StyleApi {
    /** The style [styleName] read into [clazz]; null when there is no such style. */
    fun <T> getStyle(clazz: Class<T>, styleName: String): T?

    fun <T> find(clazz: Class<T>, styleName: String): T? = getStyle(clazz, styleName)

    fun <T> findStyle(clazz: Class<T>, styleName: String): T? = getStyle(clazz, styleName)

    operator fun <T> get(clazz: Class<T>, styleName: String): T? = getStyle(clazz, styleName)
}
