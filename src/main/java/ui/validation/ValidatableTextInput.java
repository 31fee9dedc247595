/*
 * Text input contract that adds validator management, validation, focus, text access and scroll
 * offsets to enable and disable.
 */
package ui.validation;

import eu.fendavia.ibanking.mobile.otp.corporate.setup.validation.validator.Validator;

import java.util.List;

public interface ValidatableTextInput extends Toggleable {

    int getScrollToBottom();

    int getScrollToTop();

    boolean isValid();

    void requestTextFocus();

    void validate();

    String getText();

    void setValidators(List<Validator> validators);

    void removeValidators();
}
