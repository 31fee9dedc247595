/*
 * A value object naming one connection path: the target address, the proxy used and the resolved
 * socket address. Equality and hashing cover all three fields, while toString shows only the
 * socket address.
 */
package net.jalvovia;

import app.barcode.ViewInflater;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetSocketAddress;
import okhttp3.Address;
import java.net.Proxy;

public final class Route {

    @NotNull
    public final Address address;

    @NotNull
    public final Proxy proxy;

    @NotNull
    public final InetSocketAddress socketAddress;

    /**
     * Only address and socketAddress are null-checked here.
     */
    public Route(@NotNull Address address, @NotNull Proxy proxy, @NotNull InetSocketAddress inetSocketAddress) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(inetSocketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    public boolean equals(@Nullable Object obj) {
        // All three fields must be equal, so the same address reached through a different proxy is
        // a different route.
        return (obj instanceof Route) && Intrinsics.areEqual(((Route) obj).address, this.address) && Intrinsics.areEqual(((Route) obj).proxy, this.proxy) && Intrinsics.areEqual(((Route) obj).socketAddress, this.socketAddress);
    }

    public int hashCode() {
        // Evaluates as ((address + 527) * 31 + proxy) * 31 + socketAddress using each field's
        // hash, so equal routes always hash alike.
        return this.socketAddress.hashCode() + ((this.proxy.hashCode() + ((this.address.hashCode() + 527) * 31)) * 31);
    }

    @NotNull
    public String toString() {
        return ViewInflater.newBuilder("Route{").append(this.socketAddress).append('}').toString();
    }
}
