/*
 * Base class for a navigator's back stack. It keeps the entries as a list in a state flow and the
 * entries in transition as a set in a second flow, and exposes both read-only. Subclasses supply
 * createBackStackEntry. push and popBackStack replace the whole list while holding one fair lock,
 * so concurrent updates do not interleave.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

import kotlin.Unit;

import flow.ReadOnlyFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import kotlinx.coroutines.flow.StateFlowImpl;

import kotlin.jvm.internal.Intrinsics;

import session.SessionHolder;

public abstract class NavigatorBackStack {
    public final StateFlowImpl backStack;
    public final ReadOnlyFlow backStackFlow;
    public boolean isNavigating;
    public final ReentrantLock lock;
    public final StateFlowImpl transitionsInProgress;
    public final ReadOnlyFlow transitionsFlow;

    public NavigatorBackStack() {
        // A fair lock hands itself to waiting threads in arrival order.
        ReentrantLock reentrantLock = new ReentrantLock(true);
        this.lock = reentrantLock;
        // Both flows start from EmptyList and EmptySet, so the first value observers read is empty
        // rather than null.
        StateFlowImpl backStack = SessionHolder.stateFlowOf(EmptyList.a);
        this.backStack = backStack;
        StateFlowImpl transitions = SessionHolder.stateFlowOf(EmptySet.a);
        this.transitionsInProgress = transitions;
        // Read-only views of the two flows, handed to observers.
        this.backStackFlow = new ReadOnlyFlow<>(backStack);
        this.transitionsFlow = new ReadOnlyFlow<>(transitions);
    }

    public abstract NavBackStackEntry createBackStackEntry(NavDestination navDestination, Bundle bundle);

    public void popBackStack(NavBackStackEntry navBackStackEntry, boolean saveState) {
        Intrinsics.checkNotNullParameter(navBackStackEntry, "popUpTo");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            StateFlowImpl stateFlow = this.backStack;
            Iterable iterable = (Iterable) stateFlow.a();
            ArrayList arrayList = new ArrayList();
            Iterator it = iterable.iterator();
            // Copies entries until the first one equal to popUpTo, dropping that entry and
            // everything after it. For example, [A, B, C] popped at B becomes [A]; if popUpTo is
            // absent, every entry is kept in a new list.
            while (it.hasNext()) {
                Object next = it.next();
                if (Intrinsics.areEqual((NavBackStackEntry) next, navBackStackEntry)) {
                    break;
                }
                arrayList.add(next);
            }
            stateFlow.setValue(arrayList);
            Unit unit = Unit.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }

    public void push(NavBackStackEntry navBackStackEntry) {
        Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            StateFlowImpl stateFlow = this.backStack;
            // The new value is built from the entry and the current value in one locked step, so
            // no concurrent push or pop is lost between the read and the write.
            stateFlow.setValue(kotlin.collections.c.R2(navBackStackEntry, (Collection) stateFlow.a()));
            Unit unit = Unit.INSTANCE;
        } finally {
            reentrantLock.unlock();
        }
    }
}
