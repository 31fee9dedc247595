/*
 * Click handler for one tag chip on the manage-tags screen. It adds the chip's tag to the
 * fragment's selected-tags collection, then removes that chip from the binding's content view. The
 * fragment, tag and chip are fixed at construction, so each chip needs its own listener instance.
 */
package app.pfm.tags;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import eu.fendavia.iBanking.mobile.SOG.Corporate.databinding.FragmentManageTagsBinding;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.settings.tags.ManageTagsFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag;

import kotlin.jvm.internal.Intrinsics;

public final class TagChipDismissListener implements View.OnClickListener {
  public final Chip chip;

  public final ManageTagsFragment fragment;

  public final PfmTag tag;

  public TagChipDismissListener(ManageTagsFragment manageTagsFragment, PfmTag pfmTag, Chip chip) {
    fragment = manageTagsFragment;
    tag = pfmTag;
    this.chip = chip;
  }

  @Override
  public final void onClick(View view) {
    // The tag is added before the binding is checked, so it is already recorded even when the
    // unset-binding exception is thrown below.
    fragment.getSelectedTags().add(tag);
    FragmentManageTagsBinding binding = fragment.binding;
    if (binding != null) {
      binding.getContentView().removeView(chip);
    } else {
      // Throws UninitializedPropertyAccessException if the binding was never set; the throw null
      // is unreachable.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
  }
}
