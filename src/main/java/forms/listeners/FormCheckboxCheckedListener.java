package forms.listeners;

import android.widget.CompoundButton;

/**
 * Registering this listener gives checkbox changes no side effect.
 */
public final class FormCheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // Checked changes need no handling here.
    }
}
