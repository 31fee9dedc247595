package dashboard.crm;

import app.barcode.ViewFinder;

import eu.fendavia.ibanking.mobile.otp.corporate.features.dashboard.network.data.remote.model.response.CrmIxveTia;

import java.util.Comparator;

// Orders sales offers by priority
public final class IxveTiaComparator<T> implements Comparator<T> {
    /**
     * Both arguments are cast to CrmIxveTia. Any other element type throws ClassCastException,
     * whatever T is.
     */
    public int compare(T first, T second) {
        return ViewFinder.compareValues(((CrmIxveTia) first).getPriority(), ((CrmIxveTia) second).getPriority());
    }
}
