/*
 * Shows a bottom sheet with three radio buttons for choosing a LocationFilterType and a save
 * button that reports the choice. onCreateView inflates the layout, finds each required child by
 * ID and keeps them in a binding. onViewCreated, which must run after it, tags each radio button
 * with its filter type, checks the one matching filterType and wires up the save button. On save,
 * the tag of the checked button goes to the callback and the sheet closes.
 */
package app.locations.ui;

import androidx.viewbinding.ViewBindings;
import app.binding.LocationsFilterBottomSheetBinding;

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

public final class LocationFilterBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * The filter in effect when the sheet opens. It only decides which radio button starts
     * checked; being final, it does not change when the user picks another one.
     */
    public final LocationFilterType filterType;
    /**
     * Called once per tap on save, with the type read from the checked button's tag.
     */
    public final Function1<LocationFilterType, Unit> onFilterSelected;
    /**
     * Set in onCreateView and null until then, which is why every read in onViewCreated is
     * guarded.
     */
    public LocationsFilterBottomSheetBinding binding;

    public LocationFilterBottomSheet(LocationFilterType filterType, Function1<? super LocationFilterType, Unit> onFilterSelected) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        this.filterType = filterType;
        this.onFilterSelected = (Function1<LocationFilterType, Unit>) onFilterSelected;
    }

    @Override
    public final int getTheme() {
        // Makes the dialog use the BottomSheetStyle theme.
        return R.style.BottomSheetStyle;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view itself. Inflating
        // into container here would add it a second time.
        View v = inflater.inflate(R.layout.locations_filter_bottom_sheet, container, false);
        // Every else branch below sets missingId to the ID whose lookup failed before falling through to
        // the exception. When btnSave is the missing one, missingId already holds its ID.
        int missingId = R.id.btnSave;
        StyleableMaterialButton btnSave = (StyleableMaterialButton) ViewBindings.findChildViewById(v, missingId);
        if (btnSave != null) {
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(v, R.id.radioGroup);
            if (radioGroup != null) {
                // Example: if rbAll is absent, btnSave and radioGroup are found, this lookup
                // returns null, and its else branch sets missingId to R.id.rbAll before the throw.
                StyleableRadioButton rbAll = (StyleableRadioButton) ViewBindings.findChildViewById(v, R.id.rbAll);
                if (rbAll != null) {
                    StyleableRadioButton rbOnlyAtms = (StyleableRadioButton) ViewBindings.findChildViewById(v, R.id.rbOnlyAtms);
                    if (rbOnlyAtms != null) {
                        StyleableRadioButton rbOnlyBraches = (StyleableRadioButton) ViewBindings.findChildViewById(v, R.id.rbOnlyBraches);
                        if (rbOnlyBraches != null) {
                            StyleableTextView tvInfo = (StyleableTextView) ViewBindings.findChildViewById(v, R.id.tvInfo);
                            if (tvInfo != null) {
                                StyleableTextView tvTitle = (StyleableTextView) ViewBindings.findChildViewById(v, R.id.tvTitle);
                                if (tvTitle != null) {
                                    // The root must be a ConstraintLayout. Any other root makes
                                    // this cast throw ClassCastException instead of the
                                    // missing-view exception.
                                    LocationsFilterBottomSheetBinding binding = new LocationsFilterBottomSheetBinding((ConstraintLayout) v, btnSave, radioGroup, rbAll, rbOnlyAtms, rbOnlyBraches, tvInfo, tvTitle);
                                    this.binding = binding;
                                    return binding.root;
                                }
                                missingId = R.id.tvTitle;
                            } else {
                                missingId = R.id.tvInfo;
                            }
                        } else {
                            missingId = R.id.rbOnlyBraches;
                        }
                    } else {
                        missingId = R.id.rbOnlyAtms;
                    }
                } else {
                    missingId = R.id.rbAll;
                }
            } else {
                missingId = R.id.radioGroup;
            }
        }
        // Only reached when a child view is missing. The resource name of missingId tells which one.
        String message = "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(v, "view");
        super.onViewCreated(v, savedInstanceState);
        // Each step re-reads this.binding and throws an uninitialized-property exception if it is
        // null. In the usual fragment order onCreateView has already set it, so these checks fail
        // only if the view did not come from that method.
        LocationsFilterBottomSheetBinding atmsTagBinding = this.binding;
        if (atmsTagBinding != null) {
            // The tags tie each radio button to its filter type. This lets the save handler read
            // the choice from whichever button is checked without comparing IDs.
            atmsTagBinding.rbOnlyAtms.setTag(LocationFilterType.ATMS);
            LocationsFilterBottomSheetBinding branchesTagBinding = this.binding;
            if (branchesTagBinding != null) {
                branchesTagBinding.rbOnlyBraches.setTag(LocationFilterType.BRANCHES);
                LocationsFilterBottomSheetBinding allTagBinding = this.binding;
                if (allTagBinding != null) {
                    allTagBinding.rbAll.setTag(LocationFilterType.ALL);
                    LocationsFilterBottomSheetBinding atmsCheckBinding = this.binding;
                    if (atmsCheckBinding != null) {
                        // Example: with filterType BRANCHES, only the comparison for rbOnlyBraches
                        // is true, so that button alone starts checked.
                        atmsCheckBinding.rbOnlyAtms.setChecked(this.filterType == LocationFilterType.ATMS);
                        LocationsFilterBottomSheetBinding branchesCheckBinding = this.binding;
                        if (branchesCheckBinding != null) {
                            branchesCheckBinding.rbOnlyBraches.setChecked(this.filterType == LocationFilterType.BRANCHES);
                            LocationsFilterBottomSheetBinding allCheckBinding = this.binding;
                            if (allCheckBinding != null) {
                                allCheckBinding.rbAll.setChecked(this.filterType == LocationFilterType.ALL);
                                LocationsFilterBottomSheetBinding saveBinding = this.binding;
                                if (saveBinding != null) {
                                    // The handler captures v, the sheet's root view, and looks up
                                    // the checked button inside it on each tap. The result
                                    // reflects the selection at tap time, not at setup.
                                    saveBinding.btnSave.setOnClickListener(button -> {
                                        // The checked button's tag holds its LocationFilterType; the
                                        // callback runs before the sheet is dismissed.
                                        AppCompatRadioButton selectedRadioButton = v.findViewById(this.binding.radioGroup.getCheckedRadioButtonId());
                                        this.onFilterSelected.invoke((LocationFilterType) selectedRadioButton.getTag());
                                        dismiss();
                                    });
                                    // Reached only when all seven binding reads succeeded. Each
                                    // throw below belongs to one failed read.
                                    return;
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
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
