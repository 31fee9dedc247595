package eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.SecureStorage
import results.ValidationResult

abstract class Validator: KoinComponent {
    abstract fun validate()

    fun formatMessage(message: String, value: String): String {
        // The returned text is used as the format pattern for value; a pattern wanting more than
        // one argument throws.
        return String.format(languageService.getText("Validation", message), value)
    }

    fun translate(languageKey: String): String {
        return languageService.getText("Validation", languageKey)
    }

    /**
     * Resolved lazily by Koin on first use, so a SecureStorage definition must be registered
     * before translating.
     */
    private val languageService : SecureStorage by inject()
    var validationMode: ValidationResult = ValidationResult.Default

    /** The field's text, given by the validation runner before each run; the text validators read it. */
    var input: CharSequence? = null
}
