/*
 * Single-method callback interface that hands one String to its implementer.
 */
package app.dialog;

public interface StringCallback {
    void accept(String str);
}
