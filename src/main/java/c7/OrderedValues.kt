package c7

/** The values of [values] in the order of [keys] (a key without a value gives ""), for signing. */
fun orderedValues(values: Map<String, String>, keys: List<String>): Array<String> =
    keys.map { values[it] ?: "" }.toTypedArray()
