/*
 * A LinearLayout row that shows a subcategory name with an options button. The constructor
 * inflates the layout, binds the two child views, and wires the button so that each click passes
 * the currently shown name and the subcategory field to optionsListener. setName changes what is
 * shown and reported, and setOnOptionsListener must be called before the first click, because the
 * click handler calls the listener without a null check.
 */
package pfm.views;


import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.ViewNewSubcategoryBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.Unit;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class SubcategoryView extends LinearLayout implements KoinComponent {
    public static final int defaultType = 0;
    public ViewNewSubcategoryBinding binding;
    public Function2<? super String, ? super BudgetCategory.Subcategory, Unit> optionsListener;
    public BudgetCategory.Subcategory subcategory;

    public SubcategoryView(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        View root = LayoutInflater.from(context).inflate(R.layout.view_new_subcategory, this, false);
        addView(root);
        // missingId tracks the ID being looked up, so the exception below names the view that is
        // missing.
        int missingId = R.id.options;
        StyleableImageButton options = (StyleableImageButton) ViewBindings.findChildViewById(root, missingId);
        if (options != null) {
            missingId = R.id.subcategory;
            StyleableTextView subcategoryName = (StyleableTextView) ViewBindings.findChildViewById(root, missingId);
            if (subcategoryName != null) {
                this.binding = new ViewNewSubcategoryBinding((StyleableConstraintLayout) root, options, subcategoryName);
                // The lambda reads the text, the listener and subcategory at click time, so later
                // setName or setOnOptionsListener calls take effect without rewiring the button.
                this.binding.options.setOnClickListener(v -> optionsListener.invoke(this.binding.subcategory.getText().toString(), subcategory));
                return;
            }
        }
        // Reached only when the options button or the name text view is not found in the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // org.koin.core.component.KoinComponent
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // This text is exactly the string the options click passes to the listener.
        this.binding.subcategory.setText(name);
    }

    public final void setOnOptionsListener(Function2<? super String, ? super BudgetCategory.Subcategory, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Only one listener is kept; each call replaces the previous one.
        this.optionsListener = listener;
    }
}
