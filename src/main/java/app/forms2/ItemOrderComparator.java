/*
 * Orders FormField items by ascending order value; an element of any other type fails the cast
 * with ClassCastException.
 */
package app.forms2;


import forms.field.FormField;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ItemOrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((FormField) first).order, ((FormField) second).order);
    }
}
