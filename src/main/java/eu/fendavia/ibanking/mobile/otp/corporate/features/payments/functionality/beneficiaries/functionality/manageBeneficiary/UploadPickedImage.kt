package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import android.net.Uri
import common.decodeBitmap
import imaging.compressBitmap
import imaging.encodeBase64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ManageBeneficiaryFragment.uploadPickedImage(uri: Uri) {
    // Decoding and compression run on the IO dispatcher, and spaces and line breaks are stripped
    // from the Base64 text. With no attached context the result is null.
    imageBase64 = withContext(Dispatchers.IO) {
        context?.let { context ->
            context.decodeBitmap(uri)
                .let { bitmap ->
                    compressBitmap(ManageBeneficiaryFragment.imageArgKey, bitmap)
                        .encodeBase64()
                        .replace(" ", "")
                        .replace("\n", "")
                }
        }
    }
    // Runs back on the caller's dispatcher once the IO work has finished.
    refreshImage()
}
