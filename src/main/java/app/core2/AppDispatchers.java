/*
 * Bundles the main-thread and IO coroutine dispatchers into one dependency, so classes such as
 * CalculatorViewModel receive both together; both must be non-null at construction.
 */
package app.core2;

import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class AppDispatchers {
    public final CoroutineDispatcher mainDispatcher;
    public final CoroutineDispatcher io;

    public AppDispatchers(MainCoroutineDispatcher main, CoroutineDispatcher io) {
        Intrinsics.checkNotNullParameter(main, "main");
        Intrinsics.checkNotNullParameter(io, "io");
        this.mainDispatcher = main;
        this.io = io;
    }
}
