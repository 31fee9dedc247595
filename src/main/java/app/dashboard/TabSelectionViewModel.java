package app.dashboard;

import androidx.lifecycle.d0_2;

/**
 * Holds the selected tab index; it stays null until a tab is assigned.
 */
public final class TabSelectionViewModel extends d0_2 {
   public Integer selectedTab;
}
