package app.viewmodel2;

import androidx.lifecycle.d0_2;

/**
 * Declares no members of its own; all behaviour comes from d0_2.
 */
public final class EmptyViewModel extends d0_2 {
}
