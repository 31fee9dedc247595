/*
 * Lifecycle observer that pushes each event from its host into a NavController and into the
 * NavBackStackEntry objects that controller iterates.
 */
package app.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NavControllerLifecycleObserver implements LifecycleEventObserver {
    public final NavController navController;

    public NavControllerLifecycleObserver(NavController navController) {
        this.navController = navController;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        NavController navController = this.navController;
        Intrinsics.checkNotNullParameter(navController, "this$0");
        // A value derived from the event is stored on the controller for every event, even when
        // the entries below are not updated.
        navController.q = event.g();
        // Entries are updated only while this controller field is non-null; each entry gets the
        // same derived value and then its own update call.
        if (navController.c_3 != null) {
            Iterator<NavBackStackEntry> it = navController.g.iterator();
            while (it.hasNext()) {
                NavBackStackEntry next = it.next();
                Objects.requireNonNull(next);
                next.d = event.g();
                next.c();
            }
        }
    }
}
