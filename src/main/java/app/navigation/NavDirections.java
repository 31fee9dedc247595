/*
 * Contract for a navigation action: an action id plus its argument bundle.
 */
package app.navigation;

import android.os.Bundle;

public interface NavDirections {
    int getActionId();

    Bundle getArguments();
}
