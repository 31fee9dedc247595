package selection

/** A spinner item that gives the value its selection is validated by. */
interface Selectable {
    fun selectionValue(): String?
}
