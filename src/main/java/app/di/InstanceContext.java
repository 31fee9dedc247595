/*
 * Bundles the Koin container, the scope and the parameter list handed to a factory when it builds
 * an instance.
 */
package app.di;

import org.koin.core.Koin;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.scope.Scope;

import parameter.ParameterList;

public final class InstanceContext {
    public final ParameterList parameters;
    public final Koin koin;
    public final Scope scope;

    public InstanceContext(Koin koin, Scope scope, ParameterList parameters) {
        Intrinsics.checkNotNullParameter(koin, "koin");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.koin = koin;
        this.scope = scope;
        // Only koin and scope are null-checked, so parameters may be null.
        this.parameters = parameters;
    }
}
