/*
 * Immutable named option with an optional label and two flags.
 */
package app.forms.parser;

import kotlin.jvm.internal.Intrinsics;

public final class NamedOption {

    public final String name;

    public final String label;

    public final boolean enabled;

    public final boolean visible;

    // Bits set in mask replace the matching arguments with their defaults.
    public NamedOption(String name, String label, boolean enabled, boolean visible, int mask) {
        // Example: mask 6 sets bits 2 and 4, so the label becomes null and enabled becomes false,
        // while visible keeps its argument; bit 1 is never checked, so name is always used as
        // given.
        label = (mask & 2) != 0 ? null : label;
        enabled = (mask & 4) != 0 ? false : enabled;
        visible = (mask & 8) != 0 ? false : visible;
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
    }
}
