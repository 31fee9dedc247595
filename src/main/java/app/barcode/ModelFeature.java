package app.barcode;

/**
 * Annotation type of the field properties the encoders declare (ProtobufImpl is its runtime
 * instance, with a tag and an int encoding).
 */
public @interface ModelFeature {
}
