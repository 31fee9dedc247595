/*
 * Exposes one shared Marker instance, created when EmptyHolder is loaded; Marker has no members.
 */
package app.marker;

public final class EmptyHolder {
  public static final Marker marker = new Marker();

  public static final class Marker {
  }
}
