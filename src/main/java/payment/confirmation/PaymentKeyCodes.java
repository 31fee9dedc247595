/*
 * Exposes a shared constant list of four two-letter codes built through AmountFormatter.listOf.
 */
package payment.confirmation;

import java.util.List;

import app.core2.AmountFormatter;

public final class PaymentKeyCodes {

    public static final List<String> codes = AmountFormatter.listOf(new String[]{"PR", "PT", "PK", "EK"});

}
