/*
 * Turns a Base64 string into a circular profile picture for ProfileFragment, decoding inside a
 * coroutine and then passing the Bitmap to Coil.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.graphics.BitmapFactory
import android.util.Base64
import coil.load
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import coil.transform.CircleCropTransformation

internal class ProfileImageLoader(
    private val fragment: ProfileFragment,
    private val encoded: String
) {
    // Decodes the Base64 picture on a background dispatcher, then shows it in the profile image view.
    suspend fun load() {
        val bitmap = withContext(Dispatchers.Default) {
            // Malformed Base64 throws IllegalArgumentException, which propagates out of load().
            val data = Base64.decode(encoded, Base64.DEFAULT)
            // Gives null rather than throwing for bytes that are no image; an empty string decodes
            // to zero bytes and yields null.
            val bmp = BitmapFactory.decodeByteArray(data, 0, data.size)

            bmp
        }
        (fragment.binding.profileImage as StyleableImageView).load(bitmap) {
            crossfade(true)
            transformations(CircleCropTransformation())
        }
    }
}
