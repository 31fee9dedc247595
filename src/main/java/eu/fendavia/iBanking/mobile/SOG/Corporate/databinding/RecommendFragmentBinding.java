/*
 * Wraps the recommend screen's inflated LinearLayout and looks up its five child views by id as it
 * is constructed. Callers either inflate the layout through inflate(), which then binds it, or
 * hand an already inflated view to bind(). Both paths end in the private constructor.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/** Holds the views of recommend_fragment: the recommend-the-app screen: back, the referral code, continue (share) and info buttons, the progress bar. */
public final class RecommendFragmentBinding {
    public final LinearLayout root;
    public final ImageButton back;
    public final TextView txtCode;
    public final ProgressBar progressBar;
    public final MaterialButton btnContinue;
    public final MaterialButton btnInfo;

    /**
     * findViewById returns null for an id it cannot find, and no check follows, so a missing view
     * shows up only when its field is first used.
     */
    private RecommendFragmentBinding(LinearLayout root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.txtCode = root.findViewById(R.id.txt_code);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.btnContinue = root.findViewById(R.id.btn_continue);
        this.btnInfo = root.findViewById(R.id.btn_info);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RecommendFragmentBinding bind(View view) {
        // The cast throws ClassCastException if the given view is not a LinearLayout.
        return new RecommendFragmentBinding((LinearLayout) view);
    }

    public static RecommendFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand, so the view returned
        // is the layout's own root and not the parent. Passing attachToParent true requires a
        // non-null parent.
        View view = inflater.inflate(R.layout.recommend_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecommendFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes in the XML get no LayoutParams until
        // the view is added to some parent.
        return inflate(inflater, null, false);
    }
}
