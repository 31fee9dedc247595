/*
 * Resolves hostnames through a bound Network when one is set, otherwise through the system
 * resolver, and puts IPv4 addresses ahead of IPv6. If the bound lookup fails with
 * NullPointerException or UnknownHostException, it falls back to InetAddress.getAllByName. A
 * NullPointerException from that system lookup is rethrown as UnknownHostException with the
 * original as cause.
 */
package app.cyteto;

import android.net.Network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import strings.StringHelper;
import net.jalvovia.l_2;

public final class DnsResolver implements l_2 {
    public static DnsResolver instance;
    public Network network;

    @Override
    public final List<InetAddress> b(String hostname) throws UnknownHostException {
        if (this.network != null) {
            try {
                ArrayList<InetAddress> list = new ArrayList<>();
                for (InetAddress address : this.network.getAllByName(hostname)) {
                    if (address instanceof Inet4Address) {
                        // Inserting each IPv4 address at index 0 moves IPv4 ahead of IPv6 but
                        // reverses the IPv4 order: v4a, v6, v4b becomes v4b, v4a, v6.
                        list.add(0, address);
                    } else {
                        list.add(address);
                    }
                }
                return list;
            } catch (NullPointerException | UnknownHostException e) {
                try {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostname, "hostname");
                    try {
                        // Fallback results keep the resolver's own order, without the IPv4-first
                        // sorting.
                        return kotlin.collections.b_2.d2(InetAddress.getAllByName(hostname));
                    } catch (NullPointerException e1) {
                        UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                        unknownHostException.initCause(e1);
                        throw unknownHostException;
                    }
                } catch (UnknownHostException e1) {
                    // If the system lookup also fails with UnknownHostException, the lookup is
                    // tried once more, and a failure this time reaches the caller.
                    return Arrays.asList(InetAddress.getAllByName(hostname));
                }
            }
        }
        try {
            ArrayList<InetAddress> list2 = new ArrayList<>();
            for (InetAddress address2 : InetAddress.getAllByName(hostname)) {
                if (address2 instanceof Inet4Address) {
                    list2.add(0, address2);
                } else {
                    list2.add(address2);
                }
            }
            return list2;
        } catch (NullPointerException | UnknownHostException e) {

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                return kotlin.collections.b_2.d2(InetAddress.getAllByName(hostname));
            } catch (NullPointerException e1) {
                UnknownHostException unknownHostException = new UnknownHostException(StringHelper.concat("Broken system behaviour for dns lookup of ", hostname));
                unknownHostException.initCause(e1);
                throw unknownHostException;
            }
        }
    }
}
