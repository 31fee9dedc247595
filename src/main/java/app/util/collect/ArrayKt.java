/*
 * Static array helpers for copying a range between arrays, copying a range out into a new array,
 * and filling an array with one element.
 */
package app.util.collect;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import utils.DimensionUtils;

import kotlinx.coroutines.internal.Symbol;

public class ArrayKt extends DimensionUtils {
    /**
     * Takes the offsets before the arrays, unlike copyObjectsInto; both copy endIndex - startIndex
     * elements.
     */
    public static final void copyBytesInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Example: startIndex 2 and endIndex 5 copy source[2..4] to destination[offset..offset+2].
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static final void copyObjectsInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // Bits 2, 4 and 8 of the mask select the defaults for offset, start and end
    public static void copyObjectsIntoWithDefaults(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        // Example: mask 12 sets startIndex to 0 and endIndex to source.length, copying the whole
        // source to the given destinationOffset.
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = source.length;
        }
        copyObjectsInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    public static final Object[] copyOfRangeObjects(int fromIndex, int toIndex, Object[] source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // Checked first because Arrays.copyOfRange by itself accepts a toIndex past the end and
        // pads the copy with nulls.
        DimensionUtils.checkToIndex(toIndex, source.length);
        return Arrays.copyOfRange(source, fromIndex, toIndex);
    }

    public static void fillObjects(Object[] array, Symbol element) {
        int length = array.length;
        Intrinsics.checkNotNullParameter(array, "<this>");
        // Every slot gets the same element.
        Arrays.fill(array, 0, length, element);
    }
}
