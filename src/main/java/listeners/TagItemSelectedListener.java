package listeners;

import android.view.View;
import android.widget.AdapterView;

import app.binding.HintSpinner;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories.dialog.CategoriesFilterDialog;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag;

/**
 * The spending analysis filter's tag drop-down: the picked tag goes into the dialog's filter
 * (tagId); the first entry is the hint, meaning no tag ("").
 */
public final class TagItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final HintSpinner spinner;
    public final CategoriesFilterDialog dialog;

    public TagItemSelectedListener(HintSpinner spinner, CategoriesFilterDialog dialog) {
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        dialog.data.setTagId(position == 0 ? "" : String.valueOf(((PfmTag) spinner.getItemAtPosition(position)).getTagId()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
