/*
 * A NavController subclass that adds nothing and only passes the context to its parent.
 */
package app.navigation;

import android.content.Context;

import androidx.navigation.NavController;

public final class AppNavController extends NavController {
    public AppNavController(Context context) {
        super(context);
    }
}
