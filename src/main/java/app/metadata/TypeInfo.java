package app.metadata;

/**
 * Common supertype of the type-bearing metadata interfaces.
 */
public interface TypeInfo {
}
