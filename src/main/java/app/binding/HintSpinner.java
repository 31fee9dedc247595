package app.binding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The drop-downs of categories_filter_dialog (CategoriesFilterDialogBinding): a spinner that keeps
 * the hint text the dialog sets on it and reads back for its placeholder entry.
 */
public class HintSpinner extends AppCompatSpinner {
    private String hint = "";

    public HintSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
