/*
 * ViewModel exposing a widget-state repository field that callers set directly.
 */
package app.state;

import androidx.lifecycle.ViewModel;

import app.html.UpdateAppWidgetState;

public final class MainViewModel extends ViewModel {

    public UpdateAppWidgetState repository;

}
