/*
 * Declares one UI-settings call that turns a map option off remotely.
 */
package app.maps.internal;

import android.os.IInterface;

public interface UiSettingsDelegate extends IInterface {
   void disableOption();
}
