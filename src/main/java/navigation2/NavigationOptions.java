/*
 * Mutable holder for the three parts of a navigation request: an argument bundle, a
 * destination-options builder and navigator extras. Both constructors start with a fresh builder
 * and with null args and extras, and the int parameter is not read. Equality and hashing cover all
 * three fields, and a null arg bundle or null extras hash as zero.
 */
package navigation2;

import android.os.Bundle;

import androidx.navigation.Navigator;

import app.navigation.DestinationOptions;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationOptions {
    public Bundle args;
    public DestinationOptions.Builder navOptionsBuilder;
    public Navigator.Extras navigatorExtras;

    public NavigationOptions() {
        this(0);
    }

    public NavigationOptions(int defaultMask) {
        DestinationOptions.Builder builder = new DestinationOptions.Builder();
        this.args = null;
        this.navOptionsBuilder = builder;
        this.navigatorExtras = null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof NavigationOptions)) return false;
        NavigationOptions options = (NavigationOptions) object;
        if (!Intrinsics.areEqual(args, options.args)) return false;
        if (!Intrinsics.areEqual(navOptionsBuilder, options.navOptionsBuilder)) return false;
        if (!Intrinsics.areEqual(navigatorExtras, options.navigatorExtras)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = args == null ? 0 : args.hashCode();
        // Hashes the builder without a null check, relying on the constructor having set it.
        result = (result * 31 + navOptionsBuilder.hashCode()) * 31;
        result += navigatorExtras == null ? 0 : navigatorExtras.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "NavigationOptions(args=" + args + ", navOptionsBuilder=" + navOptionsBuilder +
            ", navigatorExtras=" + navigatorExtras + ")";
    }
}
