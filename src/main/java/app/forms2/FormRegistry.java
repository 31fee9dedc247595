/*
 * Holds two fixed lookup tables, built once when the class loads, that map short type keys to
 * fully qualified class names kept as plain strings; nothing here loads or checks those classes.
 */
package app.forms2;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class FormRegistry {
    /**
     * Seven entries keyed by form type name, each pointing to a form screen class.
     */
    public static final Map<String, String> formFragments;
    /**
     * Six entries keyed by field type such as radio_field or file_field, each pointing to a field
     * view class.
     */
    public static final Map<String, String> fieldViews;

    static {
        // Kotlin mapOf returns a read-only map that keeps the order in which the pairs are listed;
        // a repeated key would keep only its last value.
        formFragments = MapsKt.mapOf(new Pair("DefaultForm", "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.DefaultFormFragment"), new Pair("WaitForRequestDecision", "eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.form.FormWaitForRequestDecision"), new Pair("DepositRequestAvista", "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.DepositRequestAvistaFormFragment"), new Pair("LoanUploadDocuments", "eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.form.FormLoanUploadDocuments"), new Pair("LoanOnlineRealization", "eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.form.FormLoanOnlineRealization"), new Pair("LoanConfirmation", "eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.form.FormLoanConfirmation"), new Pair("MessageForm", "eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.form.FormMessageForm"));
        fieldViews = MapsKt.mapOf(new Pair("radio_field", "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormRadio"), new Pair("image_field", "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormImageView"), new Pair("labelExpand_field", "eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.fields.FormExpandTextView"), new Pair("html_field", "eu.fendavia.ibanking.mobile.otp.corporate.forms.ui.fields.FormHtmlTextView"), new Pair("filePreview_field", "eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.fields.FormDocuments"), new Pair("file_field", "eu.fendavia.ibanking.mobile.otp.corporate.features.mcash.ui.fields.FormFilePicker"));
    }
}
