/*
 * Immutable value telling whether a menu should be shown, hidden by default, with equality and
 * hashing on that one flag.
 */
package app.fenrivio;

public final class FenriVioMenuVisibility {
    public final boolean show;

    public FenriVioMenuVisibility() {
        this(false);
    }

    public FenriVioMenuVisibility(boolean show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FenriVioMenuVisibility)) {
            return false;
        }
        return this.show == ((FenriVioMenuVisibility) obj).show;
    }

    @Override
    public final int hashCode() {
        // Maps true to 1 and false to 0, so equal flags give equal hashes.
        int value = this.show ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    @Override
    public final String toString() {
        return "FenriVioMenuVisibility(show=" + this.show + ")";
    }
}
