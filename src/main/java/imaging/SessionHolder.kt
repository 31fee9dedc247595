package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

/** Bitmap turns for the profile photo: flips, rotations, and undoing an image's EXIF orientation. */
object SessionHolder {
    /** The bitmap mirrored left-right and/or top-bottom; null stays null. */
    fun flip(bitmap: Bitmap?, horizontal: Boolean, vertical: Boolean): Bitmap? =
        bitmap?.let { transform(it, Matrix().apply { preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f) }) }

    /** The bitmap rotated clockwise by [degrees]; null stays null. */
    fun rotate(bitmap: Bitmap?, degrees: Float): Bitmap? =
        bitmap?.let { transform(it, Matrix().apply { postRotate(degrees) }) }

    /** The bitmap with the orientation recorded in the EXIF data of [uri] undone. */
    fun applyExifRotation(context: Context, bitmap: Bitmap?, uri: Uri): Bitmap? {
        val orientation = context.contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: ExifInterface.ORIENTATION_NORMAL
        return when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> flip(bitmap, true, false)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotate(bitmap, 180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> flip(bitmap, false, true)
            ExifInterface.ORIENTATION_ROTATE_90 -> rotate(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotate(bitmap, 270f)
            else -> bitmap
        }
    }

    private fun transform(bitmap: Bitmap, matrix: Matrix): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
