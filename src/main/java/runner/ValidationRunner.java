package runner;

import results.ValidationResult;

/** Runs a field's validators and keeps the outcome. */
public interface ValidationRunner {
    /** The value picked in a selection field, for the validators that check a selection. */
    void setSelection(String selection);

    /** Validates; with failOnFirst it stops at the first error. */
    void run(boolean failOnFirst);

    /** The outcome of the last run; null before the first. */
    ValidationResult getResult();

    /** A text field's form: gives every validator the field's text, then runs them all. */
    void validateInput(String input);

    /** Whether the field was validated on submit (validate), not only while typing. */
    boolean getSubmitted();

    void setSubmitted(boolean submitted);

    default ValidationResult currentResult() {
        return getResult();
    }
}
