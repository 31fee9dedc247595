// Stand-in for the vendor token SDK's result base (the SDK is served by no registry): a return
// code, and the exception a failed call ended in. Members as TlvCodec's, ResponseGenerator's and
// the response classes' callers use them.
package h1;

public class BaseResult {
    /** 0 on success, else the SDK's negative return code. */
    public int code;
    public int kind;
    public Exception exception;

    public BaseResult(int code, int kind) {
        this.code = code;
        this.kind = kind;
    }

    /** An unexpected exception: the SDK's internal error code. */
    public BaseResult(Exception exception) {
        this(-4999, 3);
        this.exception = exception;
    }
}
