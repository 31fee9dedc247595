/*
 * Holds the selected tab index; null means none is stored yet.
 */
package app.dashboard;

import androidx.lifecycle.ViewModel;

public final class TabSelectionViewModel extends ViewModel {
   public Integer selectedTab;
}
