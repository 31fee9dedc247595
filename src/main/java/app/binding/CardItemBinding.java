/*
 * Binds the manage-rules dialog layout to typed fields. The constructor is private, so only the
 * static inflate creates the binding. inflate builds the view tree, and the constructor fetches
 * every child through ScreenLayoutBinding.required, one id per field, so all fields are set before
 * the binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.rules.widget.RulesConditionsView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.editText.OutlineRoundedStyleableEditText;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.OutlineRoundedDropDownSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

/**
 * The views of layout fragment_manage_rules_dialog that ManageRulesDialog uses.
 */
public final class CardItemBinding {
    public final ConstraintLayout root;
    public final StyleableTextView title;
    public final OutlineRoundedStyleableEditText ruleName;
    public final RecyclerView recycler;
    public final LinearLayout subcategoriesContainer;
    public final OutlineRoundedDropDownSpinner orAnd;
    public final RulesConditionsView conditionsView;
    public final OutlineRoundedDropDownSpinner appliesTo;
    public final StyleableMaterialButton btnApply;

    /**
     * The root must be a ConstraintLayout, or the cast throws ClassCastException before any child
     * is looked up.
     */
    private CardItemBinding(View root) {
        this.root = (ConstraintLayout) root;
        // Each lookup result is assigned without a cast to a field of a specific view type, so the
        // view under each id has to match that field's type.
        this.title = ScreenLayoutBinding.required(root, R.id.title);
        this.ruleName = ScreenLayoutBinding.required(root, R.id.rule_name);
        this.recycler = ScreenLayoutBinding.required(root, R.id.recycler);
        this.subcategoriesContainer = ScreenLayoutBinding.required(root, R.id.subcategories_container);
        this.orAnd = ScreenLayoutBinding.required(root, R.id.or_and);
        this.conditionsView = ScreenLayoutBinding.required(root, R.id.conditions_view);
        this.appliesTo = ScreenLayoutBinding.required(root, R.id.applies_to);
        this.btnApply = ScreenLayoutBinding.required(root, R.id.btn_apply);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout params without attaching the view. When
        // attachToParent is true, parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.fragment_manage_rules_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CardItemBinding(root);
    }
}
