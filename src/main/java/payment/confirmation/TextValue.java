/*
 * A type built from a String; its constructor keeps no state.
 */
package payment.confirmation;

public final class TextValue {

    public TextValue(String text) {
        super();
    }

}
