/*
 * Rebuilds the form's row of action buttons from the view model's form data, first clearing the
 * container and then adding one button per action in list order. Each button gets full width, a
 * fixed height and margins, a NamedOption tag carrying the action id, its validation flag and its
 * confirmation flag, a style, a label and a click listener. The primary button style is applied
 * first and replaced by a per-action style when one named after the action id exists. When the
 * form data has no action list, the container is left empty.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.forms.util;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.FormsViewModel;
import eu.fendavia.ibanking.mobile.otp.corporate.forms.data.remote.model.response.FormAction;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.SafeClickListenerKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;

import java.util.List;

import app.forms.parser.NamedOption;

import utils.DimensionUtils;

public final class FormActionButtons {

    public static void populateFormActions(final Context context, final FormsViewModel viewModel, final LinearLayout liForm, final List formViews) {
        // Clearing first means repeated calls replace the buttons instead of appending a second
        // set.
        liForm.removeAllViews();
        Iterable<FormAction> formActions = viewModel.getFormData().getActions();
        if (formActions != null) {
            for (final FormAction action : formActions) {
                final StyleableMaterialButton button = new StyleableMaterialButton(context);
                // The wrap height is replaced by the fixed button height below.
                final ViewGroup.MarginLayoutParams buttonParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are given in dp and converted through DimensionUtils: 16 above each
                // button and 24 on each side.
                buttonParams.topMargin = DimensionUtils.dpToPx(16);
                buttonParams.leftMargin = DimensionUtils.dpToPx(24);
                buttonParams.rightMargin = DimensionUtils.dpToPx(24);
                // getDimension returns a float in pixels, and the cast truncates any fraction.
                buttonParams.height = (int) context.getResources().getDimension(R.dimen.default_button_height);
                button.setLayoutParams(buttonParams);
                button.setGravity(Gravity.CENTER);
                Boolean requestConfirmation = action.getRequestConfirmation();
                // A missing confirmation flag counts as false, so only an explicit true asks for
                // confirmation.
                NamedOption namedOption = new NamedOption(action.getId(), null, action.getTriggerValidation(), requestConfirmation != null ? requestConfirmation.booleanValue() : false, 2);
                button.setTag(namedOption);
                button.setStyle("StyleableMaterialButton.PrimaryButtonStyle");
                // The per-action style name is built as "FormAction." plus the id, for example
                // "FormAction.submit" for an action with id "submit", and is used only if that
                // style exists.
                if (button.styleExists("FormAction." + action.getId())) {
                    button.setStyle("FormAction." + action.getId());
                }
                // The alias refers to the same button object that is added to the container below.
                StyleableMaterialButton styleableMaterialButton = button;
                String str = action.getResourceKey();
                // A missing resource key is passed as an empty string.
                button.loadTranslation("FormAction", str == null ? "" : str);
                // Without a translation the button shows the action's name
                CharSequence buttonText = button.getText();
                if (buttonText == null || buttonText.length() == 0) {
                    button.setText(action.getName());
                }
                // The listener receives the form views, the action, the view model and the button
                // itself.
                SafeClickListenerKt.setSafeOnClickListener(button,
                        new FormActionClickListener(formViews, action, viewModel, button));
                liForm.addView(styleableMaterialButton);
            }
        }
    }
}
