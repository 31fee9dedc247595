/*
 * Immutable navigation options are built through the nested Builder: single-top, state restore, a
 * pop-up target with its inclusive and save-state flags, four animation ids and an optional route.
 * When the builder has a route, build replaces the pop-up target id with a hash derived from that
 * route and keeps the route on the result. Otherwise the builder's popUpToId is used and route
 * stays null. equals and hashCode cover every field including route, so two options that differ
 * only in their routes are not equal.
 */
package app.navigation;


import kotlin.jvm.internal.Intrinsics;

public final class DestinationOptions {
    public final int enterAnim;
    public final int exitAnim;
    public final boolean launchSingleTop;
    public final int popEnterAnim;
    public final int popExitAnim;
    public final int popUpToId;
    public final boolean popUpToInclusive;
    public final boolean popUpToSaveState;
    public final boolean restoreState;
    /**
     * This field is not final and is not a constructor argument, so build assigns it right after
     * construction.
     */
    public String route;

    /**
     * Mutable defaults: all flags are false, popUpToId and the four animation ids are -1, and
     * route is null.
     */
    public static final class Builder {
        public boolean launchSingleTop = false;
        public boolean restoreState = false;
        public int popUpToId = -1;
        public boolean popUpToInclusive = false;
        public boolean popUpToSaveState = false;
        public int enterAnim = -1;
        public int exitAnim = -1;
        public int popEnterAnim = -1;
        public int popExitAnim = -1;
        public String route = null;

        public final DestinationOptions build() {
            String route = this.route;
            if (route != null) {
                // A route is identified by the hash of its full deep-link URI.
                int routeId = Intrinsics.stringPlus("android-app://androidx.navigation/", route).hashCode();
                // The builder's popUpToId is ignored on this path. For example, route "home"
                // yields the hashCode of the prefix joined with "home", even if popUpToId was set
                // to 7.
                DestinationOptions options = new DestinationOptions(this.launchSingleTop, this.restoreState, routeId, this.popUpToInclusive, this.popUpToSaveState, this.enterAnim, this.exitAnim, this.popEnterAnim, this.popExitAnim);
                options.route = route;
                return options;
            }
            DestinationOptions options = new DestinationOptions(this.launchSingleTop, this.restoreState, this.popUpToId, this.popUpToInclusive, this.popUpToSaveState, this.enterAnim, this.exitAnim, this.popEnterAnim, this.popExitAnim);
            options.route = null;
            return options;
        }
    }

    public DestinationOptions(boolean launchSingleTop, boolean restoreState, int popUpToId, boolean popUpToInclusive, boolean popUpToSaveState, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        this.launchSingleTop = launchSingleTop;
        this.restoreState = restoreState;
        this.popUpToId = popUpToId;
        this.popUpToInclusive = popUpToInclusive;
        this.popUpToSaveState = popUpToSaveState;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean equal = false;
        if (obj != null && Intrinsics.areEqual(DestinationOptions.class, obj.getClass())) {
            DestinationOptions destinationOptions = (DestinationOptions) obj;
            // One differing field makes the objects unequal; route is compared null-safely.
            if (this.launchSingleTop != destinationOptions.launchSingleTop || this.restoreState != destinationOptions.restoreState || this.popUpToId != destinationOptions.popUpToId || !Intrinsics.areEqual(this.route, destinationOptions.route) || this.popUpToInclusive != destinationOptions.popUpToInclusive || this.popUpToSaveState != destinationOptions.popUpToSaveState || this.enterAnim != destinationOptions.enterAnim || this.exitAnim != destinationOptions.exitAnim || this.popEnterAnim != destinationOptions.popEnterAnim || this.popExitAnim != destinationOptions.popExitAnim) {
                return false;
            }
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiplier of 31 in the same order equals checks them, counting
        // booleans as 1 or 0 and a null route as 0, so equal objects hash alike.
        int hash = (((((this.launchSingleTop ? 1 : 0) * 31) + (this.restoreState ? 1 : 0)) * 31) + this.popUpToId) * 31;
        String str = this.route;
        return ((((((((((((hash + (str != null ? str.hashCode() : 0)) * 31) + (this.popUpToInclusive ? 1 : 0)) * 31) + (this.popUpToSaveState ? 1 : 0)) * 31) + this.enterAnim) * 31) + this.exitAnim) * 31) + this.popEnterAnim) * 31) + this.popExitAnim;
    }
}
