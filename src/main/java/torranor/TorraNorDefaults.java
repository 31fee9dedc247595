/*
 * Exposes one eagerly created shared INSTANCE; the class holds no state.
 */
package torranor;

public final class TorraNorDefaults {
   public static final TorraNorDefaults INSTANCE = new TorraNorDefaults();
}
