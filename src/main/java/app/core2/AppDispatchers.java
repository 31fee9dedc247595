package app.core2;

import jz.c1_2;

import kotlinx.coroutines.CoroutineDispatcher;

import pz.a_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the dispatcher passed as main; both arguments must be non-null.
 */
public final class AppDispatchers {
    public final CoroutineDispatcher mainDispatcher;

    public AppDispatchers(c1_2 main, a_2 io) {
        Intrinsics.checkNotNullParameter(main, "main");
        Intrinsics.checkNotNullParameter(io, "io");
        this.mainDispatcher = main;
    }
}
