/*
 * Declares a final key class in app.barcode that overrides equals and hashCode.
 */
package app.barcode;

public final class BarcodeConfigKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
