/*
 * Orders VisibleAccountsData by owner, descending, because b is compared with a; compareValues
 * ranks null lowest, so null owners come last.
 */
package profile.administration;


import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.local.model.VisibleAccountsData;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class VisibleAccountsComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((VisibleAccountsData) b).getOwner(), ((VisibleAccountsData) a).getOwner());
    }
}
