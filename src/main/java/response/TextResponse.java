/*
 * A ResponseBase with a text field that only the five-argument constructor sets. That constructor
 * takes its arguments in a different order from its sibling classes.
 */
package response;

public final class TextResponse extends ResponseBase {
    public String text;

    public TextResponse(int id) {
        super(id);
    }

    public TextResponse(int id, int reserved, byte[] bytes, int count, String str) {
        super(id, count, bytes);
        this.text = str;
    }

    public TextResponse(Exception exc) {
        super(exc);
    }
}
