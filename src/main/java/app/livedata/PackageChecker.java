/*
 * Reports whether a package is installed by asking PackageManager for its info;
 * NameNotFoundException means absent and is logged.
 */
package app.livedata;

import android.content.pm.PackageManager;
import android.os.Build;

import com.cyteto.mobile.sdk.android.utils.IPLogs;

import kotlin.jvm.internal.Intrinsics;

public final class PackageChecker {
    public static final boolean isPackageInstalled(PackageManager manager, String packageName) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        boolean installed = true;
        try {
            // From API 33 the PackageInfoFlags overload is used, and older versions use the int
            // overload; both pass flag value 1.
            if (Build.VERSION.SDK_INT >= 33) {
                manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(1));
            } else {
                manager.getPackageInfo(packageName, 1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            IPLogs instance = IPLogs.Companion.getInstance();
            // Appends the package name and exception message to the logger's field a before
            // writing.
            instance.b(instance.a + packageName + " " + e.getMessage() + "\n");
            installed = false;
        }
        return installed;
    }
}
