/*
 * Shared abstract base for this package's validators; it adds nothing to Validator.
 */
package validation.chain;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

public abstract class BaseValidator extends Validator {
}
