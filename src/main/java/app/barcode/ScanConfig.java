/*
 * Abstract scan settings; CompositeListener reads isEnabled to decide whether to add a
 * ScanListener.
 */
package app.barcode;

public abstract class ScanConfig {
    public abstract int getCode();

    public abstract String getName();

    public abstract boolean isEnabled();
}
