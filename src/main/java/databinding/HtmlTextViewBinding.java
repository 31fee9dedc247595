package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/** Holds the view of html_text_view (FormHtmlTextView): the field's text, inflated into the field view (a merge layout). */
public final class HtmlTextViewBinding {
    public final StyleableTextView textView;

    private HtmlTextViewBinding(StyleableTextView textView) {
        this.textView = textView;
    }

    public static HtmlTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.html_text_view, parent);
        return new HtmlTextViewBinding(parent.findViewById(R.id.text_view));
    }
}
