/*
 * Base for the responses that carry bytes. It keeps a data array and a count, and is built from an
 * id, from data or from an exception.
 */
package response;

import app.codec.ChallengeState;

import h1.BaseResult;

public class ResponseBase extends BaseResult {
    public byte[] data;
    public int count;

    public ResponseBase(int id) {
        super(id, 3);
    }

    public ResponseBase(int id, int count, byte[] bytes) {
        super(id, 3);
        // Data passes through ChallengeState.copyOf on the way in here, and again on the way out
        // in getData.
        this.data = ChallengeState.copyOf(bytes);
        this.count = count;
    }

    public ResponseBase(Exception exc) {
        super(exc);
    }

    public final byte[] getData() {
        return ChallengeState.copyOf(this.data);
    }
}
