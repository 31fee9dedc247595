package items

/**
 * The "show more / show less" row of a product details list. Collapsed, the list shows the rows
 * before [position] and those after the last detail row.
 */
class ProductItemState(val position: Int = 5) {
    @JvmField
    var expanded: Boolean = false

    var isExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
        }
}
