package model;

/**
 * An item of the result list that a ContinuationTaskListener resumes with.
 */
public interface ResultItem {
}
