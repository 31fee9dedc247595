/*
 * Keeps the cookies of one CellularConnection in memory, as lists in a map keyed by strings read
 * from the URL and from each cookie. i0 merges the cookies of a response, replacing an entry whose
 * key fields match or appending a new one, and U returns the stored cookies that fit a request
 * URL. Both only log through the owner's static log method and otherwise share nothing but the
 * map.
 */
package app.cellular;

import com.cyteto.mobile.sdk.android.IPConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.jalvovia.i_2;
import net.jalvovia.j_2;
import net.jalvovia.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class CellularCookieJar implements j_2 {
    /**
     * Maps a key (url.e or a cookie's d value) to that key's cookies in insertion order; a
     * replaced cookie keeps its position.
     */
    public final HashMap<String, ArrayList<i_2>> cookies;
    public final CellularConnection<Object> owner;

    public CellularCookieJar(CellularConnection<Object> cellularConnection) {
        this.owner = cellularConnection;
        this.cookies = new HashMap<>();
    }

    /**
     * Reads the list stored under url.h() and keeps the cookies whose e value occurs inside url.j;
     * an unknown key gives an empty list, never null. For example, a cookie whose e is ab is
     * returned for a j of cabd but not for ca.
     */
    @Override
    public final List<i_2> U(p_2 url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.owner.getClass();
        CellularConnection.log("loadCookieForRequest --- start ---");
        IPConfiguration.Companion companion = IPConfiguration.i;
        companion.getInstance().getClass();
        companion.getInstance().getClass();
        ArrayList<i_2> result = new ArrayList<>();
        companion.getInstance().getClass();
        if (this.cookies.get(url.h()) != null) {
            ArrayList<i_2> stored = this.cookies.get(url.h());
            Intrinsics.checkNotNull(stored);
            ArrayList<i_2> hostCookies = stored;
            companion.getInstance().getClass();
            ArrayList<i_2> matching = new ArrayList<>();
            for (i_2 cookie : hostCookies) {
                IPConfiguration.Companion loopCompanion = IPConfiguration.i;
                loopCompanion.getInstance().getClass();
                // contains with false is a case-sensitive substring test.
                if (kotlin.text.StringsKt.contains(url.j, cookie.e, false)) {
                    loopCompanion.getInstance().getClass();
                    matching.add(cookie);
                } else {
                    loopCompanion.getInstance().getClass();
                }
            }
            result.addAll(matching);
        }
        IPConfiguration.i.getInstance().getClass();
        CellularConnection<Object> cellularConnection = this.owner;
        String message = Intrinsics.stringPlus("loadCookieForRequest --- end --- ", result.size());
        cellularConnection.getClass();
        CellularConnection.log(message);
        return result;
    }

    /**
     * Merges one response's cookies: a cookie whose d equals url.e goes into the list under url.e,
     * replacing the first entry with the same a; any other cookie goes into the list under its own
     * d, replacing the first entry with equal a and d. Nothing is ever removed.
     */
    @Override
    public final void i0(p_2 url, List<i_2> list) {
        Intrinsics.checkNotNullParameter(url, "url");
        CellularConnection<Object> cellularConnection = this.owner;
        String startMessage = Intrinsics.stringPlus("saveFromResponse --- start --- ", this.cookies.size());
        cellularConnection.getClass();
        CellularConnection.log(startMessage);
        // Fetched once and written back after the loop, so a list, possibly empty, is stored under
        // url.e even when no cookie matched it.
        ArrayList<i_2> sameDomainCookies = this.cookies.get(url.e);
        if (sameDomainCookies == null) {
            sameDomainCookies = new ArrayList<>();
        }
        for (i_2 cookie : list) {
            IPConfiguration.Companion companion = IPConfiguration.i;
            companion.getInstance().getClass();
            int index = -1;
            // Example: with url.e equal to k, cookies with d k and a s1, then d k and a s1 again,
            // leave one entry, the later cookie.
            if (Intrinsics.areEqual(cookie.d, url.e)) {
                companion.getInstance().getClass();
                Iterator<i_2> it = sameDomainCookies.iterator();
                int position = 0;
                while (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().a, cookie.a)) {
                        index = position;
                        break;
                    }
                    position++;
                }
                IPConfiguration.Companion innerCompanion = IPConfiguration.i;
                innerCompanion.getInstance().getClass();
                if (index >= 0) {
                    innerCompanion.getInstance().getClass();
                    sameDomainCookies.set(index, cookie);
                    innerCompanion.getInstance().getClass();
                } else {
                    sameDomainCookies.add(cookie);
                }
            } else {
                // Lists under other keys are written back inside the loop, so a later cookie with
                // the same d sees the earlier one's update.
                ArrayList<i_2> topDomainCookies = this.cookies.get(cookie.d);
                if (topDomainCookies == null) {
                    topDomainCookies = new ArrayList<>();
                }
                companion.getInstance().getClass();
                companion.getInstance().getClass();
                Iterator<i_2> it = topDomainCookies.iterator();
                int position = 0;
                while (it.hasNext()) {
                    i_2 existing = it.next();
                    if (Intrinsics.areEqual(existing.a, cookie.a) && Intrinsics.areEqual(existing.d, cookie.d)) {
                        index = position;
                        break;
                    }
                    position++;
                }
                IPConfiguration.Companion innerCompanion = IPConfiguration.i;
                innerCompanion.getInstance().getClass();
                if (index >= 0) {
                    innerCompanion.getInstance().getClass();
                    topDomainCookies.set(index, cookie);
                } else {
                    topDomainCookies.add(cookie);
                }
                innerCompanion.getInstance().getClass();
                this.owner.getClass();
                CellularConnection.log("saveFromResponse - topDomainCookies: " + cookie.d + " " + topDomainCookies.size() + "\n");
                this.cookies.put(cookie.d, topDomainCookies);
            }
        }
        this.owner.getClass();
        CellularConnection.log("saveFromResponse - sameDomainCookies: " + sameDomainCookies.size() + "\n");
        this.cookies.put(url.e, sameDomainCookies);
        IPConfiguration.i.getInstance().getClass();
        CellularConnection<Object> endConnection = this.owner;
        String endMessage = Intrinsics.stringPlus("saveFromResponse --- end --- ", this.cookies.size());
        endConnection.getClass();
        CellularConnection.log(endMessage);
    }
}
