/*
 * Builds a user-agent-style string. The libraries given to the constructor are formatted once into
 * a fixed description. describe appends the registry's current entries whenever that set is
 * non-empty, so later additions appear without rebuilding this object.
 */
package license;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class VersionSet implements Describable {

    public final String description;

    public final ActiveVersions registry;

    @Override
    public final String describe() {
        // The registry is read under its own lock each time
        Set<LibraryInfo> versions;
        synchronized (registry.versions) {
            versions = Collections.unmodifiableSet(registry.versions);
        }
        // With an empty registry the fixed description is returned alone, with no trailing space.
        if (versions.isEmpty()) {
            return description;
        } else {
            Set<LibraryInfo> current;
            synchronized (registry.versions) {
                current = Collections.unmodifiableSet(registry.versions);
            }
            // The registry set is read again here, so entries added since the emptiness check are
            // included.
            return description + ' ' + formatLibraries(current);
        }
    }

    public VersionSet(Set<LibraryInfo> info, ActiveVersions registry) {
        this.description = formatLibraries(info);
        this.registry = registry;
    }

    /**
     * Formats entries as name/version joined by single spaces, in the set's iteration order. For
     * example, {a 1, b 2} gives "a/1 b/2", and an empty set gives "".
     */
    public static String formatLibraries(Set<LibraryInfo> info) {
        StringBuilder infoString = new StringBuilder();
        Iterator<LibraryInfo> iterator = info.iterator();
        while (true) {
            LibraryInfo next;
            do {
                if (!iterator.hasNext()) {
                    return infoString.toString();
                }
                next = iterator.next();
                infoString.append(next.getLibraryName());
                infoString.append('/');
                infoString.append(next.getVersion());
            } while (!iterator.hasNext());
            infoString.append(' ');
        }
    }

}
