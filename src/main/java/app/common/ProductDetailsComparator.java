/*
 * Casts both arguments to ProductDetails, so despite the type parameter it only works on
 * collections of that type. Other types fail with ClassCastException.
 */
package app.common;

import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails;

import java.util.Comparator;

// Orders product details by the integer part before the first '.'
public final class ProductDetailsComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T first, T second) {
            // Comparison is numeric, not textual. For example, labels "10.Fee" and "2.Rate"
            // compare as 10 against 2, so "2.Rate" sorts first. A label without a dot is parsed
            // whole, and a non-numeric prefix throws NumberFormatException.
            return Integer.compare(Integer.parseInt(kotlin.text.StringsKt.substringBefore(((ProductDetails) first).getLabel(), '.', ((ProductDetails) first).getLabel())),
                    Integer.parseInt(kotlin.text.StringsKt.substringBefore(((ProductDetails) second).getLabel(), '.', ((ProductDetails) second).getLabel())));
        }
    }
