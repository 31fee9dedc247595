package app.lanvivik.ui;


import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.GetOrderPackagesV4Response;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders packages by lastModification parsed with the supplied format. A missing value becomes a
 * null date, and compareValues decides where it sorts.
 */
public final class OrderPackageDateComparator<T> implements Comparator {
    public final SimpleDateFormat format;

    public OrderPackageDateComparator(SimpleDateFormat simpleDateFormat) {
        this.format = simpleDateFormat;
    }

    @Override
    public final int compare(Object first, Object second) {
        try {
            String lastModification = ((GetOrderPackagesV4Response) first).getLastModification();
            // A string the format cannot parse throws ParseException, which aborts the whole sort.
            // SimpleDateFormat is not thread-safe, so one comparator must not sort on several
            // threads at once.
            Date date = lastModification != null ? this.format.parse(lastModification) : null;
            String otherLastModification = ((GetOrderPackagesV4Response) second).getLastModification();
            return ComparisonsKt.compareValues(date, otherLastModification != null ? this.format.parse(otherLastModification) : null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as ParseException) without wrapping them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
