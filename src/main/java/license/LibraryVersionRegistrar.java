/*
 * Builds components that each contribute one LibraryInfo to a set-valued container entry. One kind
 * uses a fixed version, and the other computes the version from the app Context when the container
 * creates it.
 */
package license;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersionRegistrar {

    public interface NameProvider<T> {
        String provideName(Context context);
    }

    public static Component<?> createVersionComponent(String libraryName, String version) {
        // The pair is built at once, so a null name or version throws when this method is called,
        // not later in the container.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder<LibraryInfo> builder = Component.intoSetBuilder(LibraryInfo.class);
        // The factory ignores the container and returns the same instance every time.
        builder.factory(container -> libraryVersion);
        return builder.build();
    }

    public static Component<?> createNamedComponent(String libraryName, LibraryVersionRegistrar.NameProvider<Context> nameProvider) {
        Component.Builder<LibraryInfo> builder = Component.intoSetBuilder(LibraryInfo.class);
        // Declaring Context as required lets the factory's container.get(Context.class) resolve.
        builder.add(Dependency.required(Context.class));
        builder.factory(new LibraryVersionComponent(libraryName, nameProvider));
        return builder.build();
    }

}
