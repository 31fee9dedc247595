package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.view.error.ErrorView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout fragment_manage_saving_goal that ManageSavingGoalFragment and its observers use.
 */
public final class FragmentManageSavingGoalBinding {
    public final StyleableConstraintLayout root;
    public final StyleableImageButton back;
    public final StyleableTextView title;
    public final RecyclerView footerView;
    public final OutlineRoundedStyleableEditText manageName;
    public final OutlineRoundedStyleableEditText manageAmount;
    public final OutlineRoundedDropDownSpinner manageCurrency;
    public final OutlineRoundedStyleableEditText manageDate;
    public final StyleableTextView endText;
    public final StyleableMaterialButton btnApply;
    public final ErrorView errorView;
    public final ProgressBar progressBar;

    private FragmentManageSavingGoalBinding(View root) {
        this.root = (StyleableConstraintLayout) root;
        this.back = find(root, R.id.back);
        this.title = find(root, R.id.title);
        this.footerView = find(root, R.id.footer_view);
        this.manageName = find(root, R.id.manage_name);
        this.manageAmount = find(root, R.id.manage_amount);
        this.manageCurrency = find(root, R.id.manage_currency);
        this.manageDate = find(root, R.id.manage_date);
        this.endText = find(root, R.id.end_text);
        this.btnApply = find(root, R.id.btn_apply);
        this.errorView = find(root, R.id.error_view);
        this.progressBar = find(root, R.id.progress_bar);
    }

    /** A missing view fails with its resource name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    public StyleableConstraintLayout getRoot() {
        return root;
    }

    public static FragmentManageSavingGoalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_saving_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentManageSavingGoalBinding(root);
    }
}
