/*
 * Mutable holder that pairs an options builder with pop-up target and single-top settings;
 * popUpToId starts at -1.
 */
package app.navigation;

public final class DestinationOptionsState {
    public final DestinationOptions.Builder builder = new DestinationOptions.Builder();
    public int popUpToId = -1;
    public boolean popUpToInclusive;
    public boolean launchSingleTop;
}
