package ui.validation;

/**
 * Every validatable text input is also Toggleable, so it must implement enable and disable too.
 */
public interface ValidatableTextInput extends Toggleable {

    int getScrollToBottom();

    int getScrollToTop();

    boolean isValid();

    void requestTextFocus();

    void validate();
}
