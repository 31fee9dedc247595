package bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** Holds the view of text (FormTextView): the field's text, inflated into the field view (a merge layout). */
public final class TextBinding {
    public final StyleableTextView textView;

    private TextBinding(StyleableTextView textView) {
        this.textView = textView;
    }

    public static TextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.text, parent);
        return new TextBinding(parent.findViewById(R.id.text_view));
    }
}
