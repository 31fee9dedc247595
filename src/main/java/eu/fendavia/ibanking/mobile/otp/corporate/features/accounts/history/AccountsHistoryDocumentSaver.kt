package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.history

import android.net.Uri
import eu.fendavia.ibanking.mobile.otp.corporate.setup.utils.DocumentUtil
import timber.log.Timber

/**
 * Writes the PDF document to [uri] and opens it; on failure logs the error and shows a message.
 */
internal class AccountsHistoryDocumentSaver(
    private val fragment: AccountsHistoryFragment,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        try {
            DocumentUtil.writeToFile(fragment.context, uri, fragment.translatedTurnoverFile!!)
            // Opening runs only after the write returns. Any exception from writing or opening is
            // logged and shown as a save error.
            fragment.openPdf(uri)
        } catch (e: Exception) {
            Timber.d(e)
            fragment.showErrorDialog(fragment.translate("pdfSaveError"))
        }
    }
}
