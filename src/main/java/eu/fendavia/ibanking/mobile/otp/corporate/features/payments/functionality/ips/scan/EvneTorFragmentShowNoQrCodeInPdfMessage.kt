/*
 * Suspending extension that shows a rejected-style bottom sheet with a translated error title,
 * no-QR-in-PDF message and OK button.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.payments.functionality.ips.scan

import dialogs.DialogHelper

 suspend fun EvneTorFragment.showNoQrCodeInPdfDialog() {
     DialogHelper.showRejectedBottomSheet(
            this,
            languageApi.translate("General", "error"),
            languageApi.translate("IPS.Scan", "qrCodeNotFoundInPdf"),
            languageApi.translate("General", "ok")
     )
}
