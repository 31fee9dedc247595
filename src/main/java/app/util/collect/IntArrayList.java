/*
 * Read-only List<Integer> view over an int array that boxes values on access and searches the raw
 * ints directly instead of comparing boxed objects.
 */
package app.util.collect;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class IntArrayList extends AbstractList<Integer> implements RandomAccess {
    public final int[] values;

    @Override
    public final boolean contains(Object element) {
        // Only Integer matches: a Long 1L is not found even when 1 is stored.
        if (!(element instanceof Integer)) {
            return false;
        }
        int value = ((Number) element).intValue();
        int[] values = this.values;
        int indexOf = -1;
        // Linear scan from index 0 that stops at the first match.
        for (int i = 0; i < values.length; i++) {
            if (value == values[i]) {
                indexOf = i;
                break;
            }
        }
        return indexOf >= 0;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Integer)) {
            return -1;
        }
        int value = ((Number) element).intValue();
        int[] values = this.values;
        int indexOf = -1;
        for (int i = 0; i < values.length; i++) {
            if (value == values[i]) {
                indexOf = i;
                break;
            }
        }
        return indexOf;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Integer)) {
            return -1;
        }
        int value = ((Number) element).intValue();
        int[] values = this.values;
        // Scans from the end so the highest matching index comes back.
        for (int i = values.length - 1; i >= 0; i--) {
            if (value == values[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the caller's array, so later writes to it show through get and the searches.
     */
    public IntArrayList(int[] values) {
        this.values = values;
    }

    @Override
    public final int getSize() {
        return this.values.length;
    }

    @Override
    public final Integer get(int index) {
        // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException from the array access.
        return Integer.valueOf(this.values[index]);
    }

    @Override
    public final boolean isEmpty() {
        return this.values.length == 0;
    }
}
