package license;

/**
 * Gives a one-line description (VersionSet: the registered libraries as name/version pairs).
 */
public interface Describable {
    String describe();
}
