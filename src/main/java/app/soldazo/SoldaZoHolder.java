/*
 * Holds one shared instance of an empty final marker class, created when the class loads.
 */
package app.soldazo;

public final class SoldaZoHolder {
    public static final class Sentinel {
    }

    public static final Sentinel sentinel = new Sentinel();
}
