/*
 * Immutable event asking for a message list refresh, carrying an optional message type. A null
 * type is allowed and takes part in equality and hashing like any value.
 */
package app.fenrivio;

import kotlin.jvm.internal.Intrinsics;

public final class MessageListRefreshEvent {
    public final Integer messageType;

    public MessageListRefreshEvent(Integer messageType) {
        this.messageType = messageType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageListRefreshEvent)) {
            return false;
        }
        MessageListRefreshEvent other = (MessageListRefreshEvent) obj;
        // areEqual treats two nulls as equal and avoids calling equals on a null field.
        return Intrinsics.areEqual(this.messageType, other.messageType);
    }

    @Override
    public final int hashCode() {
        Integer num = this.messageType;
        if (num == null) {
            // A null type hashes to 0, matching the null-safe equality above.
            return 0;
        }
        return num.hashCode();
    }

    @Override
    public final String toString() {
        return "MessageListRefreshEvent(messageType=" + this.messageType + ")";
    }
}
