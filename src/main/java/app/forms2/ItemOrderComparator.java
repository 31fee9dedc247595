package app.forms2;

import app.barcode.ViewFinder;

import forms.field.FormField;

import java.util.Comparator;

/**
 * Orders FormField elements by their order value. Any other element type fails the cast.
 */
public final class ItemOrderComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ViewFinder.compareValues(((FormField) first).order, ((FormField) second).order);
    }
}
