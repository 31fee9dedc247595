/*
 * Wraps an inflated fragment_manage_saving_goal_confirm layout and exposes its eleven child views
 * as final fields, each resolved once when the binding is built. The only way in is inflate, which
 * inflates the layout, optionally attaches it to the parent and hands the root to the private
 * constructor. That constructor fills every field except root through
 * ScreenLayoutBinding.required, using the view's resource id.
 */
package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.binding.ScreenLayoutBinding;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout fragment_manage_saving_goal_confirm that ManageSavingGoalConfirmFragment uses.
 */
public final class FragmentManageSavingGoalConfirmBinding {
    public final View root;
    public final StyleableImageButton back;
    public final StyleableImageView icon;
    public final StyleableTextView title;
    public final StyleableTextView toSaveLabel;
    public final StyleableTextView toSaveAmount;
    public final StyleableTextView description;
    public final StyleableTextView untilLabel;
    public final StyleableTextView untilDate;
    public final StyleableTextView endText;
    public final StyleableMaterialButton btnApply;
    public final ProgressBar progressBar;

    /**
     * Private, so every instance comes from inflate. All fields are final and set once here, so a
     * binding keeps referring to the one root it was built for.
     */
    private FragmentManageSavingGoalConfirmBinding(View root) {
        this.root = root;
        this.back = ScreenLayoutBinding.required(root, R.id.back);
        this.icon = ScreenLayoutBinding.required(root, R.id.icon);
        this.title = ScreenLayoutBinding.required(root, R.id.title);
        this.toSaveLabel = ScreenLayoutBinding.required(root, R.id.to_save_label);
        this.toSaveAmount = ScreenLayoutBinding.required(root, R.id.to_save_amount);
        this.description = ScreenLayoutBinding.required(root, R.id.description);
        this.untilLabel = ScreenLayoutBinding.required(root, R.id.until_label);
        this.untilDate = ScreenLayoutBinding.required(root, R.id.until_date);
        this.endText = ScreenLayoutBinding.required(root, R.id.end_text);
        this.btnApply = ScreenLayoutBinding.required(root, R.id.btn_apply);
        this.progressBar = ScreenLayoutBinding.required(root, R.id.progress_bar);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentManageSavingGoalConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets a non-null parent supply layout params
        // for the root. Because the root is then added by hand, attachToParent true needs a
        // non-null parent, while false also accepts null.
        View root = inflater.inflate(R.layout.fragment_manage_saving_goal_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentManageSavingGoalConfirmBinding(root);
    }
}
