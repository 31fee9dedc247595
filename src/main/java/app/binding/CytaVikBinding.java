/*
 * Binds the travel insurance screen's layout to typed fields. inflate builds the view tree and
 * passes it to bind, which finds all ten children by id and stops with a NullPointerException
 * naming the first one absent. bind then casts each view to its field's type. The public
 * constructor only stores its arguments, so bindings built directly carry no such check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout cyta_vik_fragment that CytaVikFragment uses: the Uniqa travel policy's
 * order number, period and start, the note link and the insurer's phone and e-mail.
 */
public final class CytaVikBinding {
    public final ConstraintLayout root;
    public final StyleableTextView insuranceUniqaTitle;
    public final StyleableImageButton back;
    public final StyleableTextView orderNumberValue;
    public final StyleableTextView timeValue;
    public final StyleableTextView dateStartValue;
    public final StyleableTextView noteText;
    public final StyleableTextView phoneText;
    public final StyleableImageView phoneImage;
    public final StyleableImageView emailImage;
    public final StyleableTextView emailText;

    public CytaVikBinding(ConstraintLayout root, StyleableTextView insuranceUniqaTitle, StyleableImageButton back, StyleableTextView orderNumberValue, StyleableTextView timeValue, StyleableTextView dateStartValue, StyleableTextView noteText, StyleableTextView phoneText, StyleableImageView phoneImage, StyleableImageView emailImage, StyleableTextView emailText) {
        this.root = root;
        this.insuranceUniqaTitle = insuranceUniqaTitle;
        this.back = back;
        this.orderNumberValue = orderNumberValue;
        this.timeValue = timeValue;
        this.dateStartValue = dateStartValue;
        this.noteText = noteText;
        this.phoneText = phoneText;
        this.phoneImage = phoneImage;
        this.emailImage = emailImage;
        this.emailText = emailText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CytaVikBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it;
        // otherwise parent only supplies layout params.
        View root = inflater.inflate(R.layout.cyta_vik_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The binding of an inflated layout; a missing view fails with its resource name. */
    public static CytaVikBinding bind(View root) {
        // Array position decides the cast and constructor slot. Index 1, back, is the
        // StyleableImageButton; indices 7 and 8, phone_image and email_image, are the
        // StyleableImageViews; every other index is a StyleableTextView. Reordering ids without
        // reordering the casts below would pair views with the wrong fields or throw
        // ClassCastException.
        int[] ids = {R.id.insurance_uniqa_title, R.id.back, R.id.order_number_value, R.id.time_value, R.id.date_start_value, R.id.note_text, R.id.phone_text, R.id.phone_image, R.id.email_image, R.id.email_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            // Only the first absent id in array order is reported; later ids are not looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // The root is cast to ConstraintLayout only here, after all ten lookups succeed.
        return new CytaVikBinding((ConstraintLayout) root, (StyleableTextView) views[0], (StyleableImageButton) views[1], (StyleableTextView) views[2], (StyleableTextView) views[3], (StyleableTextView) views[4], (StyleableTextView) views[5], (StyleableTextView) views[6], (StyleableImageView) views[7], (StyleableImageView) views[8], (StyleableTextView) views[9]);
    }
}
