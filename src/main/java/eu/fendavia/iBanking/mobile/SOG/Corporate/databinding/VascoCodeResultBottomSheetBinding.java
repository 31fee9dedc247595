/*
 * Inflates the code result bottom sheet and keeps its root and four children. inflate() is the
 * only factory and passes the id lookups straight to the constructor.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;

/**
 * Binds vasco_code_result_bottom_sheet: title, message, the generated code and the OK button.
 */
public final class VascoCodeResultBottomSheetBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView message;
    public final TextView pinResultView;
    public final Button btnOk;

    public VascoCodeResultBottomSheetBinding(LinearLayout root, TextView title, TextView message, TextView pinResultView, Button btnOk) {
        this.root = root;
        this.title = title;
        this.message = message;
        this.pinResultView = pinResultView;
        this.btnOk = btnOk;
    }

    public final LinearLayout getRoot() {
        return root;
    }

    public static VascoCodeResultBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vasco_code_result_bottom_sheet, parent, false);
        // Passing attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Three of the four lookups go to TextView parameters, so a mixed-up id among them still
        // compiles. None of the lookups is null-checked, and the root cast requires a
        // LinearLayout.
        return new VascoCodeResultBottomSheetBinding((LinearLayout) root, root.findViewById(R.id.title), root.findViewById(R.id.message),
                root.findViewById(R.id.pin_result_view), root.findViewById(R.id.btn_ok));
    }
}
