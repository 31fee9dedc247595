/*
 * Loads the picked image on the IO dispatcher, scales it, and encodes it as base64 with spaces and
 * newlines removed. The result is stored in imageBase64 before refreshImage is called. With no
 * context attached, imageBase64 becomes null before the refresh.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.net.Uri
import app.core2.AmountFormatter
import bundles.BundleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ManageBeneficiaryFragment.uploadPickedImage(uri: Uri) {
    imageBase64 = withContext(Dispatchers.IO) {
        context?.let { context ->
            AmountFormatter.loadBitmap(context, uri)
                .let { bitmap ->
                    BundleUtils.toBase64(BundleUtils.scaleBitmap(ManageBeneficiaryFragment.imageArgKey, bitmap))
                        .replace(" ", "")
                        .replace("\n", "")
                }
        }
    }
    refreshImage()
}
