/*
 * Decodes a base64 string to a bitmap and passes it to Coil, which draws it into
 * beneficiaryImageButton, circle-cropped and with a crossfade. enqueue returns at once, so the
 * image appears later. Any exception from decoding or building the request is caught and only
 * printed, and the button keeps its current image.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.beneficiaries.functionality.manageBeneficiary

import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap

suspend fun ManageBeneficiaryFragment.showBeneficiaryImage(base64Image: String) {
    try {
        base64ToBitmap(base64Image).also {
            with(contentView) {
                beneficiaryImageButton.apply {
                    context.imageLoader.enqueue(
                        ImageRequest.Builder(context)
                            .data(it)
                            .target(this)
                            .crossfade(true)
                            .transformations(CircleCropTransformation())
                            .build()
                    )
                }
            }
        }
    } catch (e: Exception) {
        println("bad base 64")
    }
}
