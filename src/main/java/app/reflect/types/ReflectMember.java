package app.reflect.types;

/**
 * Supertype that the reflect types name; it declares no members.
 */
public interface ReflectMember {
}
