/*
 * A ResponseBase with an extra payload field. None of the three constructors set payload, so it
 * starts as null.
 */
package response;

public final class BinaryResponse extends ResponseBase {
    public byte[] payload;

    public BinaryResponse(int id) {
        super(id);
    }

    public BinaryResponse(int id, int reserved, int count, byte[] bytes) {
        super(id, count, bytes);
    }

    public BinaryResponse(Exception exc) {
        super(exc);
    }
}
