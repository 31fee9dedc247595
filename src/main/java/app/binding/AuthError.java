package app.binding;

import android.view.View;

/**
 * The views of layout view_rules_condition_keyword (KeywordConditionView): the keyword input, the
 * row's number, its remove button and the separator.
 */
public final class AuthError {
    public final View root;
    public final View editText;
    public final View keywordInput;
    public final View numberView;
    public final View removeView;
    public final View separator;

    public AuthError(View root, View editText, View numberView, View removeView, View separator) {
        this.root = root;
        this.editText = editText;
        this.keywordInput = editText;
        this.numberView = numberView;
        this.removeView = removeView;
        this.separator = separator;
    }

    public View getRoot() {
        return root;
    }
}
