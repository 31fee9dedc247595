/*
 * Declares the shortcut contract: turning a launch intent into navigation steps, and publishing
 * the app's launcher shortcuts.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;

import app.nav.NavDirection;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShortcutProvider {
    /**
     * Returns a non-null list, empty when the intent yields no destination.
     */
    @NotNull
    List<NavDirection> extractShortcuts(@Nullable Intent intent);

    void publish(@NotNull Context context);
}
