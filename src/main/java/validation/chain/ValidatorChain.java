/*
 * Runs a list of validators in order and folds their results into one ValidationResult with merge.
 * validateInput gives every validator the same input and runs them all, while setSelection passes
 * a selection only to RequiredSelectionValidator members. The submitted flag is only stored and
 * returned.
 */
package validation.chain;

import androidx.annotation.NonNull;

import java.util.List;

import results.ValidationResult;

import runner.ValidationRunner;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

public final class ValidatorChain implements ValidationRunner {

    public final List<Validator> validators;
    public boolean submitted;
    public ValidationResult validationResult;

    public ValidatorChain(@NonNull List<? extends Validator> validators) {
        this.validators = (List<Validator>) validators;
    }

    @Override
    public void setSelection(String selection) {
        // A null selection fails the instanceof test, so it leaves each validator's earlier
        // selection in place.
        if (selection instanceof String) {
            for (Validator validator : this.validators) {
                if (validator instanceof RequiredSelectionValidator) {
                    ((RequiredSelectionValidator) validator).selection = selection;
                }
            }
        }
    }

    @Override
    public void run(boolean failOnFirst) {
        // The result resets to valid at the start of every run, so earlier runs don't carry over;
        // before the first run getResult returns null.
        this.validationResult = ValidationResult.ValidResult.INSTANCE;

        for (Validator validator : this.validators) {
            validator.validate();

            ValidationResult newValidationResult = this.validationResult.merge(validator.getValidationMode());
            this.validationResult = newValidationResult;

            // With failOnFirst, the loop stops once the merged result is an error, so later
            // validators are neither validated nor merged.
            if (failOnFirst && (newValidationResult instanceof ValidationResult.ValidationError)) break;
        }
    }

    @Override
    public void validateInput(String input) {
        for (Validator validator : this.validators) {
            validator.setInput(input);
        }
        // failOnFirst is false here, so every validator runs and all their errors are merged.
        run(false);
    }

    @Override
    public boolean getSubmitted() {
        return this.submitted;
    }

    @Override
    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    @Override
    public ValidationResult getResult() {
        return this.validationResult;
    }
}
