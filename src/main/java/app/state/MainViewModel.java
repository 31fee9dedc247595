package app.state;

import androidx.lifecycle.d0_2;

import app.html.UpdateAppWidgetState;

/**
 * Null until assigned, since no constructor sets it.
 */
public final class MainViewModel extends d0_2 {

    public UpdateAppWidgetState repository;

}
