package dornevel.listeners;


import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders GetOrderPackagesV4Response items by their last-modification strings, parsed with the
 * given format. ComparisonsKt.compareValues decides how nulls and equal dates order.
 */
public final class LastModificationComparator<T> implements Comparator {
    public final SimpleDateFormat format;

    public LastModificationComparator(SimpleDateFormat format) {
        this.format = format;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // A string the format cannot parse raises ParseException, which is rethrown unchecked, so
        // the sort stops. SimpleDateFormat holds mutable state, so one instance should not compare
        // on several threads at once.
        try {
            String firstModification = ((GetOrderPackagesV4Response) first).getLastModification();
            Date date = firstModification != null ? this.format.parse(firstModification) : null;
            String secondModification = ((GetOrderPackagesV4Response) second).getLastModification();
            return ComparisonsKt.compareValues(date, secondModification != null ? this.format.parse(secondModification) : null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception (such as a ParseException) without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
