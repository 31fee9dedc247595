package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.Spinner;

/**
 * Holds the views of languages_view (LanguagesView): the current language with its spinner, and the
 * in-line list.
 */
public final class ShakeSuggestionsBinding {
    public final View root;
    public final LinearLayout container;
    public final StyleableImageView languageIcon;
    public final TextView languageName;
    public final Spinner spinner;
    public final RecyclerView languageRecyclerView;
    public final Group spinnerGroup;
    public final Group inlineGroup;
    // The views of shake_suggestions_fragment (ShakeSuggestionsFragment binds them itself).
    public LinearLayout attachmentContainer;
    public StyleableTextView attachmentsNotice;
    public StyleableTextView attachmentsTitle;
    public StyleableMaterialButton btnSend;
    public OutlineRoundedStyleableEditText message;
    public ProgressBar progressBar;
    public StyleableConstraintLayout rootView;
    public OutlineRoundedStyleableEditText subject;

    private ShakeSuggestionsBinding(View view) {
        root = view;
        container = view.findViewById(R.id.container);
        languageIcon = view.findViewById(R.id.language_icon);
        languageName = view.findViewById(R.id.language_name);
        spinner = view.findViewById(R.id.spinner);
        languageRecyclerView = view.findViewById(R.id.language_recycler_view);
        spinnerGroup = view.findViewById(R.id.spinner_group);
        inlineGroup = view.findViewById(R.id.inline_group);
    }

    public ShakeSuggestionsBinding(ConstraintLayout root, LinearLayout attachmentContainer, StyleableTextView attachmentsNotice,
                                   StyleableTextView attachmentsTitle, StyleableMaterialButton btnSend,
                                   OutlineRoundedStyleableEditText message, ProgressBar progressBar,
                                   StyleableConstraintLayout rootView, OutlineRoundedStyleableEditText subject) {
        this.root = root;
        this.container = null;
        this.languageIcon = null;
        this.languageName = null;
        this.spinner = null;
        this.languageRecyclerView = null;
        this.spinnerGroup = null;
        this.inlineGroup = null;
        this.attachmentContainer = attachmentContainer;
        this.attachmentsNotice = attachmentsNotice;
        this.attachmentsTitle = attachmentsTitle;
        this.btnSend = btnSend;
        this.message = message;
        this.progressBar = progressBar;
        this.rootView = rootView;
        this.subject = subject;
    }

    public final View getRoot() {
        return root;
    }

    public static ShakeSuggestionsBinding bind(View view) {
        return new ShakeSuggestionsBinding(view);
    }
}
