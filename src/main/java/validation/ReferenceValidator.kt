package validation

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator
import results.ValidationResult

/**
 * Payment reference under model 97: the first two digits are the control number, 98 minus the
 * rest (dashes left out, letters counted as 10 to 35) with "00" appended, mod 97.
 */
internal class ReferenceValidator(private val reference: String) : Validator() {

    override fun validate() {
        val text = reference.replace("-", "").uppercase()
        var valid = false
        if (text.length > 2 && text.substring(0, 2).all { it.isDigit() }) {
            val digits = text.substring(2).map { if (it.isLetter()) (it - 'A' + 10).toString() else it.toString() }
                .joinToString("") + "00"
            if (digits.all { it.isDigit() }) {
                val remainder = digits.fold(0) { acc, c -> (acc * 10 + (c - '0')) % 97 }
                valid = 98 - remainder == text.substring(0, 2).toInt()
            }
        }
        validationMode = if (valid) {
            ValidationResult.ValidResult
        } else {
            ValidationResult.ValidationError(listOf(translate("referenceNotValid")))
        }
    }
}
