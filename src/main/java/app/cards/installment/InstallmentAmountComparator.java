/*
 * Orders PayCardInstallmentSuccessModel items by installment number with Kotlin's null-safe
 * compareValues, where null sorts before any non-null value.
 */
package app.cards.installment;


import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.installments.pay.model.PayCardInstallmentSuccessModel;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class InstallmentAmountComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments are cast without a check, so comparing any other type throws
        // ClassCastException.
        return ComparisonsKt.compareValues(
                ((PayCardInstallmentSuccessModel) a).getInstallmentNumber(),
                ((PayCardInstallmentSuccessModel) b).getInstallmentNumber()
        );
    }
}
