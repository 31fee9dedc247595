/*
 * Binds the saving goal edit layout. inflate creates the tree, optionally attaches it, and passes
 * its root to the private constructor. The constructor casts the root and obtains eleven views
 * through ScreenLayoutBinding.required. Instances exist only through inflate, so each wraps a
 * freshly inflated layout.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ScreenLayoutBinding;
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

    /**
     * Takes an untyped View and casts it first, so a top view other than StyleableConstraintLayout
     * throws ClassCastException before any lookup runs.
     */
    private FragmentManageSavingGoalBinding(View root) {
        this.root = (StyleableConstraintLayout) root;
        // required is generic in its result, since each call is assigned to a different view type
        // without a cast. Every lookup receives the same root.
        this.back = ScreenLayoutBinding.required(root, R.id.back);
        this.title = ScreenLayoutBinding.required(root, R.id.title);
        this.footerView = ScreenLayoutBinding.required(root, R.id.footer_view);
        this.manageName = ScreenLayoutBinding.required(root, R.id.manage_name);
        this.manageAmount = ScreenLayoutBinding.required(root, R.id.manage_amount);
        this.manageCurrency = ScreenLayoutBinding.required(root, R.id.manage_currency);
        this.manageDate = ScreenLayoutBinding.required(root, R.id.manage_date);
        this.endText = ScreenLayoutBinding.required(root, R.id.end_text);
        this.btnApply = ScreenLayoutBinding.required(root, R.id.btn_apply);
        this.errorView = ScreenLayoutBinding.required(root, R.id.error_view);
        this.progressBar = ScreenLayoutBinding.required(root, R.id.progress_bar);
    }

    public StyleableConstraintLayout getRoot() {
        return root;
    }

    public static FragmentManageSavingGoalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The view is not attached here, so the returned
        // value is the layout's own root, which the constructor casts.
        View root = inflater.inflate(R.layout.fragment_manage_saving_goal, parent, false);
        // With attachToParent true, the root is added to parent by hand, so parent must be
        // non-null in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups happen in the constructor, after any attaching, and search only within root, so
        // adding to the parent first does not change which views are found.
        return new FragmentManageSavingGoalBinding(root);
    }
}
