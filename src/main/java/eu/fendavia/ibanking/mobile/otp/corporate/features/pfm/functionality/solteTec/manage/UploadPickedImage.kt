/*
 * Reads, scales and Base64-encodes the picked image on the IO dispatcher into the fragment's
 * imageBase64, then decodes that string on the Default dispatcher into the browse-category
 * adapter's bitmap. On success an info dialog is shown, then loading is hidden.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.net.Uri
import dialogs.DialogHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// A picked image that can't be read or decoded ends the loading and shows the pick error; a read
// cancelled with the screen shows nothing.
internal suspend fun uploadPickedImage(fragment: ManageSavingGoalFragment, uri: Uri) {
    runCatching {
        fragment.imageBase64 = withContext(Dispatchers.IO) {decodeUriBitmap(fragment, uri)}
        // A null encoding skips this block, so the result is null and the error branch below runs.
        fragment.imageBase64?.let { base64 ->
            fragment.browseCategoryAdapter.apply {
                // A null Bitmap from decoding still counts as success here.
                bitmap = withContext(Dispatchers.Default) { decodeBase64Bitmap(base64) }
                selected = true
                notifyDataSetChanged()
            }
            DialogHelper.showInfoDialog(
                fragment = fragment,
                title = "",
                message = fragment.getLanguageApi().getString(
                    "Profile",
                    "imageUploadSuccess"
                ),
                buttonText = fragment.getLanguageApi().getString("General", "ok"))
            // The block yields hideLoading's Unit, so reaching this line makes getOrNull non-null
            // and skips the error branch.
            fragment.hideLoading()
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: run {
        fragment.hideLoading()
        DialogHelper.showAlert(fragment, "", fragment.getLanguageApi().translate("ManageBeneficiary", "imagePickError"),
            fragment.getLanguageApi().translate("General", "ok"))
    }
}
