/*
 * Mutable record of an id together with a DestinationOptions and a default Bundle, both of which
 * start as null.
 */
package app.navigation;

import android.os.Bundle;

public final class NavArgumentBuilder {

    public final int id;
    public DestinationOptions type;
    public Bundle defaultValue = null;

    public NavArgumentBuilder(int id) {
        this.id = id;
        this.type = null;
    }
}
