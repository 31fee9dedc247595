package model.product;


import eu.fendavia.ibanking.mobile.otp.corporate.ui.details.model.ProductDetails;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ProductComparator<T> implements Comparator {

    /**
     * Both arguments must be ProductDetails whose label, after StringsKt.substringBefore with '.', parses as an
     * int. Otherwise a ClassCastException or NumberFormatException is thrown.
     */
    @Override
    public final int compare(Object firstList, Object secondList) {
      // checks for null are neglected
      int a = Integer.parseInt(kotlin.text.StringsKt.substringBefore(((ProductDetails)firstList).getLabel(), '.', ((ProductDetails)firstList).getLabel()));
      int b = Integer.parseInt(kotlin.text.StringsKt.substringBefore(((ProductDetails)secondList).getLabel(), '.', ((ProductDetails)secondList).getLabel()));
      return ComparisonsKt.compareValues(a, b);
    }



}
