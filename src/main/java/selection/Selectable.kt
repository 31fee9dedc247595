package selection

/** An item picked in a selection field (a spinner's adapter item); its value is what the field's validators check. */
interface Selectable {
    fun selectionValue(): String?
}
