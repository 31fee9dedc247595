package eu.fendavia.ibanking.mobile.otp.corporate.features.accounts.list.view

import android.content.Context
import android.util.AttributeSet
import app.accountlabel.AccountLabelHolder
import storage.SecureStorage
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.isValidText
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView
import org.koin.core.component.inject
import java.lang.ref.WeakReference

class AccountListItemCustomName @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : StyleableTextView(context, attrs, defStyleAttr) {

    private val languageApi: SecureStorage by inject()

    private var languageRef = AccountLabelHolder(WeakReference(languageApi))

    // Shows the custom name unless it is unusable or equal to the account number,
    // then falls back to the alias and finally to the formatted account number.
    fun showName(customName: String?, alias: String?, accountNumber: String, accountNumberFormatted: String) {

        val displayedName = when {
            // The check uses the unformatted number, so a custom name that only repeats the
            // account number falls back to the alias.
            customName.isValidText().not() || customName == accountNumber -> {
                // The !! calls rely on isValidText() being false for null; if it ever accepted
                // null, this would throw.
                if (alias.isValidText()) alias!! else accountNumberFormatted
            }
            else -> { customName!! }
        }

        text = displayedName
    }
}
