package license;

import android.content.Context;

import deferred.c;
import deferred.l_2;

public final class LibraryVersionRegistrar {

    public interface NameProvider<T> {
        String provideName(Context context);
    }

    public static c<?> createVersionComponent(String libraryName, String version) {
        // Null arguments throw here, at registration, not when the component is resolved.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        c.a_2 builder = c.a(LibraryInfo.class);
        builder.d = 1;
        // Every request gets this same LibraryVersion instance.
        builder.e = container -> libraryVersion;
        return builder.b();
    }

    public static c<?> createNamedComponent(String libraryName, LibraryVersionRegistrar.NameProvider<Context> nameProvider) {
        c.a_2 builder = c.a(LibraryInfo.class);
        builder.d = 1;
        // Declares Context as a dependency so LibraryVersionComponent can resolve it.
        builder.a(new l_2(1, 0, Context.class));
        builder.e = new LibraryVersionComponent(libraryName, nameProvider);
        return builder.b();
    }

}
