/*
 * A dialog fragment that only lazily injects SecureStorage through Koin and defines no view or
 * behavior of its own.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.fenrivio.ui.newMessage.dialog

import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import storage.SecureStorage

class NewMessageSuccessDialog : DialogFragment() {
    private val secureStorage: SecureStorage by inject()
}
