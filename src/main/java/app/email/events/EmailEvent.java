/*
 * Value object holding one email string; equality, hash and text form all come from that single
 * field, so two events with equal emails compare equal.
 */
package app.email.events;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EmailEvent {
    public final String email;

    public EmailEvent(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return HashUtils.concat("EmailEvent(email=", this.email, ")");
    }

    @Override
    public int hashCode() {
        String email = this.email;
        // A null email hashes to 0, which agrees with equals treating two null emails as equal.
        if (email == null) {
            return 0;
        }
        return email.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.email, ((EmailEvent) obj).email);
    }
}
