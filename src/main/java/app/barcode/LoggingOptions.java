/*
 * Immutable ScanConfig value holding a library name, a Firelog on/off flag and an event type.
 * getName, isEnabled and getCode expose these values, and equals and hashCode compare by value.
 */
package app.barcode;

public final class LoggingOptions extends ScanConfig {
    public final int firelogEventType;
    public final boolean enableFirelog;
    public final String libraryName;

    @Override
    public final String toString() {
        String libraryName = this.libraryName;
        boolean enableFirelog = this.enableFirelog;
        int firelogEventType = this.firelogEventType;
        return "MLKitLoggingOptions{libraryName=" + libraryName + ", enableFirelog=" + enableFirelog + ", firelogEventType=" + firelogEventType + "}";
    }

    public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final int getCode() {
        return this.firelogEventType;
    }

    @Override
    public final String getName() {
        return this.libraryName;
    }

    @Override
    public final boolean isEnabled() {
        return this.enableFirelog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality is checked against any ScanConfig through its getters, so a different subclass
        // with the same three values compares equal.
        if (!(obj instanceof ScanConfig)) {
            return false;
        }
        ScanConfig b = (ScanConfig) obj;
        // A null libraryName makes both equals and hashCode throw NullPointerException.
        return this.libraryName.equals(b.getName()) && this.enableFirelog == b.isEnabled() && this.firelogEventType == b.getCode();
    }

    @Override
    public final int hashCode() {
        // Mixes the fields by XOR and multiplication by 1000003 in wrapping int arithmetic; 1231
        // and 1237 are Boolean's hash codes for true and false.
        return (((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ (this.enableFirelog ? 1231 : 1237)) * 1000003) ^ this.firelogEventType);
    }
}
