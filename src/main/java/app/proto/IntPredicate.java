/*
 * Single-method test deciding whether an int value is supported.
 */
package app.proto;

public interface IntPredicate {
   boolean isSupported(int value);
}
