package dashboard.crm;


import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Orders sales offers by priority
public final class IxveTiaComparator<T> implements Comparator<T> {
    /**
     * Both arguments are cast to CrmIxveTia. Any other element type throws ClassCastException,
     * whatever T is.
     */
    public int compare(T first, T second) {
        return ComparisonsKt.compareValues(((CrmIxveTia) first).getPriority(), ((CrmIxveTia) second).getPriority());
    }
}
