/*
 * Renders one selectable row from a BeneficiariesSharedViewModel. The constructor inflates
 * custom_radio_button_impl, resolves its image, radio button and two text views into an
 * OrdersFragmentBinding, and attaches a click handler to the row. setData later copies the item's
 * checked state, title, subtitle and image URL into those views. setData must follow construction
 * because it reads the binding the constructor stores, and the item kept in the item field stays
 * until the next setData call.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.radioGroup.radioButton;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.ext.ViewExtensionsKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.listener.SafeClickListenerKt;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import listeners.ItemClickListener;

import moduleinstall.OrdersFragmentBinding;

import kotlin.Unit;

import org.koin.core.Koin;

import beneficiaries.BeneficiariesSharedViewModel;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.internal.Intrinsics;

public final class CustomRadioButton extends LinearLayout implements KoinComponent {

    /**
     * Assigned only when all four child views are found; otherwise the constructor throws, so any
     * constructed instance has a non-null binding.
     */
    public OrdersFragmentBinding binding;
    public BeneficiariesSharedViewModel item;
    public ItemClickListener<BeneficiariesSharedViewModel> itemClickListener;

    public CustomRadioButton(Context context) {
        super(context, null, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly by addView, so the inflated
        // layout becomes a child of this LinearLayout.
        View inflate = inflater.inflate(R.layout.custom_radio_button_impl, this, false);
        addView(inflate);
        // missingId always holds the ID of the lookup in progress, so when a lookup returns null
        // the exception below names that exact view; the checks run in the order end_image,
        // radio_button, text1, text2.
        int missingId = R.id.end_image;
        StyleableImageView styleableImageView = (StyleableImageView) ViewBindings.findChildViewById(inflate, R.id.end_image);
        if (styleableImageView != null) {
            missingId = R.id.radio_button;
            StyleableRadioButton styleableRadioButton = (StyleableRadioButton) ViewBindings.findChildViewById(inflate, R.id.radio_button);
            if (styleableRadioButton != null) {
                missingId = R.id.text1;
                StyleableTextView styleableTextView = (StyleableTextView) ViewBindings.findChildViewById(inflate, R.id.text1);
                if (styleableTextView != null) {
                    // Unlike the other three IDs, text2 is taken from the com.karumi.dexter R
                    // class rather than the app's own R.
                    missingId = com.karumi.dexter.R.id.text2;
                    StyleableTextView styleableTextView2 = (StyleableTextView) ViewBindings.findChildViewById(inflate, com.karumi.dexter.R.id.text2);
                    if (styleableTextView2 != null) {
                        OrdersFragmentBinding ordersFragmentBinding = new OrdersFragmentBinding((LinearLayout) inflate, styleableImageView, styleableRadioButton, styleableTextView, styleableTextView2, 6);
                        this.binding = ordersFragmentBinding;
                        // The handler goes on the binding's first view, held as a LinearLayout,
                        // and receives this row through CustomRadioButtonImpl$1.
                        SafeClickListenerKt.setSafeOnClickListener((LinearLayout) ordersFragmentBinding.first, new CustomRadioButtonImpl$1(this));
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups failed; getResourceName turns the stored ID
        // into its resource name, so a missing radio_button view yields a message naming that
        // resource.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public void setChecked(boolean checked) {
    }

    /**
     * data is stored before the edit-mode check, so the item is kept even in layout previews where
     * no views are filled. The later checkNotNull calls on item cannot fail, since data was itself
     * checked non-null.
     */
    public void setData(BeneficiariesSharedViewModel data) {
        Unit unit;
        Intrinsics.checkNotNullParameter(data, "data");
        this.item = data;
        if (isInEditMode()) {
            return;
        }
        OrdersFragmentBinding ordersFragmentBinding = this.binding;
        StyleableRadioButton styleableRadioButton = (StyleableRadioButton) ordersFragmentBinding.third;
        BeneficiariesSharedViewModel beneficiariesSharedViewModel = this.item;
        Intrinsics.checkNotNull(beneficiariesSharedViewModel);
        // The radio state is applied first because the image branch below reads it back from the
        // radio button rather than from the item.
        styleableRadioButton.setChecked(beneficiariesSharedViewModel.isChecked());
        StyleableTextView styleableTextView = (StyleableTextView) ordersFragmentBinding.fourth;
        BeneficiariesSharedViewModel beneficiariesSharedViewModel2 = this.item;
        Intrinsics.checkNotNull(beneficiariesSharedViewModel2);
        styleableTextView.setText(beneficiariesSharedViewModel2.getTitle());
        BeneficiariesSharedViewModel beneficiariesSharedViewModel3 = this.item;
        Intrinsics.checkNotNull(beneficiariesSharedViewModel3);
        String f = beneficiariesSharedViewModel3.getSubtitle();
        // unit stays null only when the subtitle is null, and that is the one case that hides the
        // subtitle view.
        if (f != null) {
            ((StyleableTextView) ordersFragmentBinding.fifth).setText(f);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            ViewExtensionsKt.hide((StyleableTextView) ordersFragmentBinding.fifth);
        }
        Unit imageUnit = null;
        BeneficiariesSharedViewModel beneficiariesSharedViewModel4 = this.item;
        Intrinsics.checkNotNull(beneficiariesSharedViewModel4);
        String e = beneficiariesSharedViewModel4.getImageUrl();
        if (e != null) {
            // With an image URL, a checked row loads the image and an unchecked row clears the
            // drawable but leaves the view visible; only a null URL hides the image view.
            if (((StyleableRadioButton) ordersFragmentBinding.third).isChecked()) {
                ((StyleableImageView) ordersFragmentBinding.container).loadImage(e);
            } else {
                ((StyleableImageView) ordersFragmentBinding.container).setImageDrawable(null);
            }
            imageUnit = Unit.INSTANCE;
        }
        if (imageUnit == null) {
            ViewExtensionsKt.hide((StyleableImageView) ordersFragmentBinding.container);
        }
    }

    public void setItemClickListener(ItemClickListener<BeneficiariesSharedViewModel> onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.itemClickListener = onItemClickListener;
    }
}
