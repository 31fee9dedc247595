package eu.fendavia.iBanking.mobile.SOG.Corporate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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

    private FragmentManageSavingGoalConfirmBinding(View root) {
        this.root = root;
        this.back = find(root, R.id.back);
        this.icon = find(root, R.id.icon);
        this.title = find(root, R.id.title);
        this.toSaveLabel = find(root, R.id.to_save_label);
        this.toSaveAmount = find(root, R.id.to_save_amount);
        this.description = find(root, R.id.description);
        this.untilLabel = find(root, R.id.until_label);
        this.untilDate = find(root, R.id.until_date);
        this.endText = find(root, R.id.end_text);
        this.btnApply = find(root, R.id.btn_apply);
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

    public View getRoot() {
        return root;
    }

    public static FragmentManageSavingGoalConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_manage_saving_goal_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentManageSavingGoalConfirmBinding(root);
    }
}
