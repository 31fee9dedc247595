package selection

/** A drop-down item that gives its field's validators the value it stands for. */
interface Selectable {
    val value: String
}
