/*
 * A LinearLayout row that shows one Product through an inflated layout with an icon, title,
 * subtitle and switch. The constructor inflates the layout, binds all four child views, and throws
 * if any of them is missing, so a constructed item always has a binding. The Product is held
 * separately: setData must be called before getData, and setChecked only moves the switch without
 * touching the Product.
 */
package pfm.views;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.constraintLayout.StyleableConstraintLayout;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import app.binding.ViewCategoriesProductBinding;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem extends LinearLayout implements KoinComponent {
    public ViewCategoriesProductBinding binding;
    public Product data;

    public CategoryItem(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this as the parent with attachToRoot false applies this view's layout params
        // during inflation; addView then attaches the root explicitly.
        View root = LayoutInflater.from(context).inflate(R.layout.view_categories_product, this, false);
        addView(root);
        // missingId is updated before each lookup, so if a lookup fails, the exception below names
        // the first view that was not found.
        int missingId = com.karumi.dexter.R.id.icon;
        StyleableImageButton icon = (StyleableImageButton) ViewBindings.findChildViewById(root, missingId);
        if (icon != null) {
            missingId = R.id.subtitle;
            StyleableTextView subtitle = (StyleableTextView) ViewBindings.findChildViewById(root, missingId);
            if (subtitle != null) {
                missingId = R.id.switch_button;
                SwitchCompat switchButton = (SwitchCompat) ViewBindings.findChildViewById(root, missingId);
                if (switchButton != null) {
                    missingId = com.karumi.dexter.R.id.title;
                    StyleableTextView title = (StyleableTextView) ViewBindings.findChildViewById(root, missingId);
                    if (title != null) {
                        // The layout root is cast to StyleableConstraintLayout; a different root
                        // type would fail here with a ClassCastException.
                        this.binding = new ViewCategoriesProductBinding((StyleableConstraintLayout) root, icon, subtitle, switchButton, title);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // org.koin.core.component.KoinComponent
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Behaves like a Kotlin lateinit property: reading before setData throws
     * UninitializedPropertyAccessException, and the following throw null never runs.
     */
    public final Product getData() {
        Product current = this.data;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("data");
        throw null;
    }

    public final void setData(Product product) {
        Intrinsics.checkNotNullParameter(product, "<set-?>");
        this.data = product;
    }

    public final void setChecked(boolean isChecked) {
        // binding is non-null here because the constructor either assigns it or throws.
        this.binding.switchButton.setChecked(isChecked);
    }
}
