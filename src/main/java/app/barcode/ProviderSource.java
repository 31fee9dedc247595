/*
 * Interface for any object that hands out a ModelHolder through getProvider.
 */
package app.barcode;

public interface ProviderSource {
    ModelHolder getProvider();
}
