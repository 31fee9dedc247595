/*
 * Empty annotation whose class the encoders pass to ParcelWriter.describe for each tag.
 */
package app.barcode;

public @interface ProtoAnnotation {
}
