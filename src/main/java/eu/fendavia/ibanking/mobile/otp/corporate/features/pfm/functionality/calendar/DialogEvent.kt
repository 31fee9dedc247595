package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.calendar

/**
 * A message dialog to show once: its title, message, icon, button text and what the button does.
 */
class DialogEvent(
    val title: String?,
    val message: String?,
    val iconPath: String?,
    val positiveButtonText: String?,
    val listener: (() -> Unit)?
) {
    private var consumed = false

    /** Runs [block] with the dialog's parts the first time only. */
    fun consume(block: (String?, String?, String?, String?, (() -> Unit)?) -> Unit) {
        if (consumed) return
        consumed = true
        block(title, message, iconPath, positiveButtonText, listener)
    }
}
