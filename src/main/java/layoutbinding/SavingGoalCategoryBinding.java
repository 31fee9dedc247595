package layoutbinding;

import android.view.View;

/**
 * Views of a form file slot row (layout form_file_picker_item), bound by FilePickerAdapter.
 */
public final class SavingGoalCategoryBinding {
    public final View root;
    public final View addButton;
    public final View nameView;
    public final View removeButton;
    public final int variant;

    public SavingGoalCategoryBinding(View root, View addButton, View nameView, View removeButton, int variant) {
        this.root = root;
        this.addButton = addButton;
        this.nameView = nameView;
        this.removeButton = removeButton;
        this.variant = variant;
    }
}
