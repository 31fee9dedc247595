/*
 * Orders VisibleCardsData by getPrimarySupplementary in descending order, because b is compared
 * with a; elements of any other type throw ClassCastException.
 */
package profile.administration;


import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleCardsData;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class VisibleCardsComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((VisibleCardsData) b).getPrimarySupplementary(), ((VisibleCardsData) a).getPrimarySupplementary());
    }
}
