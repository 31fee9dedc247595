/*
 * Declares a final key class whose only members are equals and hashCode overrides.
 */
package app.barcode;

public final class BarcodeFormatKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
