/*
 * Fails with the translated "requiredSelection" message while selection is null and passes
 * otherwise; ValidatorChain.setSelection fills in selection.
 */
package validation.chain;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import results.ValidationResult;

public final class RequiredSelectionValidator extends BaseValidator {

    public String selection;

    @Override
    public void validate() {
        setValidationMode(
                Intrinsics.areEqual(selection, null) ? new ValidationResult.ValidationError(Collections.singletonList(translate("requiredSelection"))) : ValidationResult.ValidResult.INSTANCE
        );
    }
}
