package typesystem;

/**
 * The descriptor a declaration exposes.
 */
public interface Descriptor {
}
