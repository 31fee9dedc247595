package runner;

import result.ValidationResult;

/** Runs a field's validators and keeps the outcome. */
public interface ValidationRunner {
    /** The value picked in a selection field, for the validators that check a selection. */
    void setSelection(String selection);

    /** Validates; with failOnFirst it stops at the first error. */
    void run(boolean failOnFirst);

    /** The outcome of the last run; null before the first. */
    ValidationResult getResult();
}
