/*
 * Carries IPS payment data as a single non-null value; passing null to the constructor throws at
 * once.
 */
package app.payments.ips;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.data.model.IPSData;

import kotlin.jvm.internal.Intrinsics;

public final class IpsPaymentParams {
    public final IPSData ipsData;

    public IpsPaymentParams(IPSData iPSData) {
        Intrinsics.checkNotNullParameter(iPSData, "ipsData");
        this.ipsData = iPSData;
    }
}
