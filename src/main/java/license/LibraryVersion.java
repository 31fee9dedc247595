package license;

import androidx.annotation.NonNull;

import app.barcode.ViewInflater;

import hashing.HashUtils;

/**
 * An immutable library name and version pair in which both values are non-null. It compares equal
 * to any LibraryInfo with the same name and version.
 */
public final class LibraryVersion extends LibraryInfo {

    public final String libraryName;

    public final String version;

    @Override
    public final String toString() {
        return HashUtils.concatToString(ViewInflater.newBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }

    public LibraryVersion(String libraryName, String version) {
        // The name is checked and assigned before the version, so when both are null the message
        // names libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @NonNull
    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    @NonNull
    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any LibraryInfo implementation and compares through its getters, so a
        // different class with matching values counts as equal.
        if (o instanceof LibraryInfo) {
            LibraryInfo other = (LibraryInfo) o;
            return libraryName.equals(other.getLibraryName()) && version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two string hashes with the constant 1000003, and the multiplication wraps on
        // int overflow. For example, with both hashes 0 the result is 1000003 * 1000003 wrapped to
        // -721379959. Equal pairs always hash alike.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

}
