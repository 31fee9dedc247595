package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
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

    public final View getRoot() {
        return root;
    }

    public static ShakeSuggestionsBinding bind(View view) {
        return new ShakeSuggestionsBinding(view);
    }
}
