package license;

import android.content.Context;

import deferred.g_2;
import deferred.q_2;

public final class LibraryVersionComponent implements g_2 {

    public final String libraryName;

    public final LibraryVersionRegistrar.NameProvider nameProvider;

    public LibraryVersionComponent(String libName, LibraryVersionRegistrar.NameProvider nameProvider) {
        this.libraryName = libName;
        this.nameProvider = nameProvider;
    }

    /**
     * The version comes from the provider given the container's Context; a null result makes
     * LibraryVersion throw.
     */
    @Override
    public final Object I(q_2 container) {
        String versionName = nameProvider.provideName(container.a(Context.class));
        return new LibraryVersion(libraryName, versionName);
    }
}
