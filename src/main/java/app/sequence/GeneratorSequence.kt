package app.sequence

/**
 * Lazy sequence that starts from initialValue and builds each next element from the previous one
 * with getNextValue, ending at the first null. For example, a start of 1 and a step of "it+1 while
 * below 3, else null" yields 1, 2, 3.
 */
class GeneratorSequence<T : Any>(
        val initialValue: () -> T?,
        val getNextValue: (T) -> T?
) : Sequence<T> {

    /**
     * Each call makes a fresh iterator that starts again from initialValue.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextT: T? = null
        // -2: not started, -1: next value pending, 0: exhausted, 1: value ready
        var nextState: Int = -2

        // Calculates the next element and change the state.
        private fun calcNext() {
            // nextT!! holds here because state -1 is only set after a non-null value was returned.
            nextT = if (nextState == -2) initialValue() else getNextValue(nextT!!)
            nextState = if (nextT == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextT as T
            // Marks the next value as pending, so getNextValue runs only when hasNext or next is
            // called again.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }

    }
}
