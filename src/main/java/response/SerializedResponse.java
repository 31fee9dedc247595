/*
 * A ResponseBase whose value holds either a String or a byte array passed through
 * ChallengeState.copyOf. Which one depends on the five-argument constructor used, and the
 * one-argument constructors leave value null.
 */
package response;

import app.codec.ChallengeState;

import java.io.Serializable;

public final class SerializedResponse extends ResponseBase {
    public Serializable value;

    public SerializedResponse(int id) {
        super(id);
    }

    public SerializedResponse(Exception exc) {
        super(exc);
    }

    public SerializedResponse(int id, int reserved, int count, String str, byte[] bytes) {
        super(id, count, bytes);
        this.value = str;
    }

    public SerializedResponse(int id, int reserved, int count, byte[] bytes, byte[] valueBytes) {
        super(id, count, bytes);
        this.value = ChallengeState.copyOf(valueBytes);
    }
}
