/*
 * Static single-call wrappers over Android framework APIs: a self-permission check on the given
 * context, setting a big-picture notification's large icon, setting a media description's URI, and
 * clearing a popup window's enter transition.
 */
package android.support.v4.media;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;

import android.widget.PopupWindow;

public final class b_2 {
    public static int b(Context context) {
        // The result is the platform's PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED
        // (-1) code rather than a boolean.
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static void j(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        bigPictureStyle.bigLargeIcon(icon);
    }

    public static void m(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void s(PopupWindow popupWindow) {
        popupWindow.setEnterTransition(null);
    }
}
