/*
 * A component factory that, when the container builds it, gets the Context from the container and
 * asks the name provider for a version string. It then pairs that version with the library name
 * fixed at construction.
 */
package license;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory<LibraryInfo> {

    public final String libraryName;

    public final LibraryVersionRegistrar.NameProvider nameProvider;

    public LibraryVersionComponent(String libName, LibraryVersionRegistrar.NameProvider nameProvider) {
        this.libraryName = libName;
        this.nameProvider = nameProvider;
    }

    @Override
    public final LibraryInfo create(ComponentContainer container) {
        String versionName = nameProvider.provideName(container.get(Context.class));
        // If the provider returns null, the LibraryVersion constructor throws a
        // NullPointerException here, at creation time.
        return new LibraryVersion(libraryName, versionName);
    }
}
