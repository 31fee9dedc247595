/*
 * ViewModel holding one mutable support widget state, so the state outlives configuration changes.
 */
package support.ui;

import androidx.lifecycle.ViewModel;

public final class WidgetStateViewModel extends ViewModel {

  public SupportWidgetState state;
}
