/*
 * Single-method contract for types exposing an int value.
 */
package app.proto;

public interface Valued {
   int getValue();
}
