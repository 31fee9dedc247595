package util

import android.content.Context
import android.util.DisplayMetrics

object ContextUtils {
    /**
     * The resource folder that fits the screen density of [context] ("mdpi", "hdpi", "xhdpi",
     * "xxhdpi", "xxxhdpi"), under which local images and styles are kept.
     */
    @JvmStatic
    @JvmName("folderName")
    fun getFolderName(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_LOW -> "ldpi"
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            dpi <= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            dpi <= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }
}
