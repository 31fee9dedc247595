package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.graphics.Bitmap
import android.net.Uri
import bundles.BundleUtils
import app.core2.AmountFormatter
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment
import imaging.SessionHolder

// Loads the picked image and returns it scaled and Base64-encoded, or null if it could not be read.
internal suspend fun decodeUriBitmap(fragment: ManageSavingGoalFragment, uri: Uri): String? {
    // requireContext throws if the fragment is detached, so this must run while it is still
    // attached.
    val bitmap: Bitmap? = SessionHolder.applyExifRotation(fragment.requireContext(), AmountFormatter.loadBitmap(fragment.requireContext(), uri), uri)
    // A null bitmap gives null; no scaling or encoding happens.
    return bitmap?.let { BundleUtils.toBase64(BundleUtils.scaleBitmap(ProfileFragment.photoSize, it)) }
}
