/*
 * Inflates the info dialog's layout and keeps its root and OK button. The button is found once by
 * id in the private constructor, which only inflate calls.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/** Holds the views of dialog_recommend_info: the recommend-the-app info sheet and its OK button. */
public final class DialogRecommendInfoBinding {
    public final LinearLayout root;
    public final MaterialButton okBtn;

    private DialogRecommendInfoBinding(LinearLayout root) {
        this.root = root;
        // Unchecked lookup: if ok_btn is absent from the layout, this field is null.
        this.okBtn = root.findViewById(R.id.ok_btn);
    }

    public static DialogRecommendInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the returned view the layout's own LinearLayout, which the
        // cast at the end expects.
        View view = inflater.inflate(R.layout.dialog_recommend_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new DialogRecommendInfoBinding((LinearLayout) view);
    }
}
