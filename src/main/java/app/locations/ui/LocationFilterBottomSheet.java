package app.locations.ui;

import app.binding.LocationsFilterBottomSheetBinding;
import app.barcode.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import eu.fendavia.iBanking.mobile.SOG.Corporate.R;
import eu.fendavia.ibanking.mobile.otp.corporate.features.locations.util.LocationFilterType;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableMaterialButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.radioButton.StyleableRadioButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.textView.StyleableTextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet with three radio options. The current filterType is preselected when the view is
 * created.
 */
public final class LocationFilterBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_MODE = 0;
    public final LocationFilterType filterType;
    public final Function1<LocationFilterType, Unit> onFilterSelected;
    /**
     * Set in onCreateView and null before it runs.
     */
    public LocationsFilterBottomSheetBinding binding;

    public LocationFilterBottomSheet(LocationFilterType filterType, Function1<? super LocationFilterType, Unit> onFilterSelected) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        this.filterType = filterType;
        this.onFilterSelected = (Function1<LocationFilterType, Unit>) onFilterSelected;
    }

    @Override
    public final int getTheme() {
        return R.style.BottomSheetStyle;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view itself.
        View v = layoutInflater.inflate(R.layout.locations_filter_bottom_sheet, viewGroup, false);
        // Every else branch below sets i to the ID whose lookup failed before falling through to
        // the exception. When btnSave is the missing one, i already holds its ID.
        int i = R.id.btnSave;
        StyleableMaterialButton styleableMaterialButton = (StyleableMaterialButton) ViewFinder.findChildViewById(v, i);
        if (styleableMaterialButton != null) {
            RadioGroup radioGroup = (RadioGroup) ViewFinder.findChildViewById(v, R.id.radioGroup);
            if (radioGroup != null) {
                StyleableRadioButton styleableRadioButton = (StyleableRadioButton) ViewFinder.findChildViewById(v, R.id.rbAll);
                if (styleableRadioButton != null) {
                    StyleableRadioButton styleableRadioButton2 = (StyleableRadioButton) ViewFinder.findChildViewById(v, R.id.rbOnlyAtms);
                    if (styleableRadioButton2 != null) {
                        StyleableRadioButton styleableRadioButton3 = (StyleableRadioButton) ViewFinder.findChildViewById(v, R.id.rbOnlyBraches);
                        if (styleableRadioButton3 != null) {
                            StyleableTextView styleableTextView = (StyleableTextView) ViewFinder.findChildViewById(v, R.id.tvInfo);
                            if (styleableTextView != null) {
                                StyleableTextView styleableTextView2 = (StyleableTextView) ViewFinder.findChildViewById(v, R.id.tvTitle);
                                if (styleableTextView2 != null) {
                                    LocationsFilterBottomSheetBinding binding = new LocationsFilterBottomSheetBinding((ConstraintLayout) v, styleableMaterialButton, radioGroup, styleableRadioButton, styleableRadioButton2, styleableRadioButton3, styleableTextView, styleableTextView2);
                                    this.binding = binding;
                                    return binding.root;
                                }
                                i = R.id.tvTitle;
                            } else {
                                i = R.id.tvInfo;
                            }
                        } else {
                            i = R.id.rbOnlyBraches;
                        }
                    } else {
                        i = R.id.rbOnlyAtms;
                    }
                } else {
                    i = R.id.rbAll;
                }
            } else {
                i = R.id.radioGroup;
            }
        }
        // Only reached when a child view is missing. The resource name of i tells which one.
        String missingId = "Missing required view with ID: ".concat(v.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(v, "view");
        // Runs after onCreateView, which is what makes binding non-null here.
        super.onViewCreated(v, savedInstanceState);
        LocationsFilterBottomSheetBinding fragmentSplashBinding = this.binding;
        if (fragmentSplashBinding != null) {
            ((StyleableRadioButton) fragmentSplashBinding.rbOnlyAtms).setTag(LocationFilterType.ATMS);
            LocationsFilterBottomSheetBinding fragmentSplashBinding2 = this.binding;
            if (fragmentSplashBinding2 != null) {
                ((StyleableRadioButton) fragmentSplashBinding2.rbOnlyBraches).setTag(LocationFilterType.BRANCHES);
                LocationsFilterBottomSheetBinding fragmentSplashBinding3 = this.binding;
                if (fragmentSplashBinding3 != null) {
                    ((StyleableRadioButton) fragmentSplashBinding3.rbAll).setTag(LocationFilterType.ALL);
                    LocationsFilterBottomSheetBinding fragmentSplashBinding4 = this.binding;
                    if (fragmentSplashBinding4 != null) {
                        ((StyleableRadioButton) fragmentSplashBinding4.rbOnlyAtms).setChecked(this.filterType == LocationFilterType.ATMS);
                        LocationsFilterBottomSheetBinding fragmentSplashBinding5 = this.binding;
                        if (fragmentSplashBinding5 != null) {
                            ((StyleableRadioButton) fragmentSplashBinding5.rbOnlyBraches).setChecked(this.filterType == LocationFilterType.BRANCHES);
                            LocationsFilterBottomSheetBinding fragmentSplashBinding6 = this.binding;
                            if (fragmentSplashBinding6 != null) {
                                ((StyleableRadioButton) fragmentSplashBinding6.rbAll).setChecked(this.filterType == LocationFilterType.ALL);
                                LocationsFilterBottomSheetBinding fragmentSplashBinding7 = this.binding;
                                if (fragmentSplashBinding7 != null) {
                                    ((StyleableMaterialButton) fragmentSplashBinding7.btnSave).setOnClickListener(button -> {
                                        // The checked button's tag holds its LocationFilterType; the
                                        // callback runs before the sheet is dismissed.
                                        AppCompatRadioButton selectedRadioButton = v.findViewById(this.binding.radioGroup.getCheckedRadioButtonId());
                                        this.onFilterSelected.invoke((LocationFilterType) selectedRadioButton.getTag());
                                        dismiss();
                                    });
                                    return;
                                }
                                // binding is re-read and checked before each use. Any null here
                                // ends in a NullPointerException from throw null, which can only
                                // happen if onCreateView did not set it.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
