/*
 * Holds the two responses from persisting an order: the persisted-order response and the SMS
 * session response. Both fields are public and mutable, and they stay null until a caller assigns
 * them. Equality, hashing and the text form use only these two fields, so two results whose
 * responses are equal, or both null, count as equal.
 */
package app.orders.data;

import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.PersistOrderInOurSystemV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.payments.network.data.remote.model.response.SmsSessionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class PersistOrderResult {
    public PersistOrderInOurSystemV4Response data = null;
    public SmsSessionResponse smsSession = null;

    public PersistOrderResult(int flags) {
    }

    /**
     * Both fields start null, so a caller sets them after construction.
     */
    public PersistOrderResult() {
        this(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PersistOrderResult)) {
            return false;
        }
        PersistOrderResult persistOrderResult = (PersistOrderResult) other;
        // Intrinsics.areEqual compares null-safely, so two null data fields match.
        if (!Intrinsics.areEqual(this.data, persistOrderResult.data)) {
            return false;
        }
        return Intrinsics.areEqual(this.smsSession, persistOrderResult.smsSession);
    }

    @Override
    public final int hashCode() {
        PersistOrderInOurSystemV4Response persistOrderInOurSystemV4Response = this.data;
        int smsSessionHash = 0;
        // Each null field hashes as 0, and the result is 31 * hash(data) + hash(smsSession). For
        // example, null data and an SMS session hashing to 7 give 7.
        int result = (persistOrderInOurSystemV4Response == null ? 0 : persistOrderInOurSystemV4Response.hashCode()) * 31;
        SmsSessionResponse smsSessionResponse = this.smsSession;
        if (smsSessionResponse != null) {
            smsSessionHash = smsSessionResponse.hashCode();
        }
        return result + smsSessionHash;
    }

    @Override
    public final String toString() {
        return "PersistOrderInOurSystemV4Result(data=" + this.data + ", smsSession=" + this.smsSession + ')';
    }
}
