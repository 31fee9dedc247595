/*
 * Turns a Base64 image string back into a Bitmap.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

internal suspend fun decodeBase64Bitmap(base64: String): Bitmap? {
    val decodedString = Base64.decode(base64, Base64.DEFAULT)
    // Returns null when the bytes are not a decodable image; malformed Base64 throws from decode
    // instead.
    return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
}
