package validation.chain;

import androidx.annotation.NonNull;

import java.util.List;

import results.ValidationResult;

import runner.ValidationRunner;

public final class ValidatorChain implements ValidationRunner {

    public final List<BaseValidator> validators;
    public ValidationResult validationResult;

    public ValidatorChain(@NonNull List<? extends BaseValidator> validators) {
        this.validators = (List<BaseValidator>) validators;
    }

    @Override
    public void setSelection(String selection) {
        // instanceof is false for null, so a null selection leaves each validator's earlier
        // selection in place.
        if (selection instanceof String) {
            for (BaseValidator validator : this.validators) {
                if (validator instanceof RequiredSelectionValidator) {
                    ((RequiredSelectionValidator) validator).selection = selection;
                }
            }
        }
    }

    @Override
    public void run(boolean failOnFirst) {
        // Reset on every run, so an earlier error does not carry over.
        this.validationResult = ValidationResult.ValidResult.INSTANCE;

        for (BaseValidator validator : this.validators) {
            validator.validate();

            // Results accumulate through merge. Without failOnFirst, every validator runs.
            ValidationResult newValidationResult = this.validationResult.merge(validator.validationMode);
            this.validationResult = newValidationResult;

            if (failOnFirst && (newValidationResult instanceof ValidationResult.ValidationError)) break;
        }
    }

    @Override
    public ValidationResult getResult() {
        // Null until run is first called.
        return this.validationResult;
    }
}
