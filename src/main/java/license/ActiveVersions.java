/*
 * Shares one raw set of library version entries through a volatile instance slot.
 */
package license;

import java.util.HashSet;

public final class ActiveVersions {
    public final HashSet versions = new HashSet();
    public static volatile ActiveVersions instance;
}
