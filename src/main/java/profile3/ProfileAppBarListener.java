/*
 * Turns the app bar's vertical offset into one opacity fraction and applies it to the profile
 * header image, title, subtitle, detail, caption and button. The views are reached through the
 * fragment's binding, which must be set whenever offsets arrive.
 */
package profile3;

import com.google.android.material.appbar.AppBarLayout;

import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality.ProfileFragment;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.button.StyleableImageButton;
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView;

import app.binding.InstallmentItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    public final ProfileFragment fragment;

    public ProfileAppBarListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        ProfileFragment fragment = this.fragment;
        int photoSize = ProfileFragment.photoSize;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // header fades out as the app bar collapses
        float fraction = (float)1 - (float)offset / (float)(-layout.getTotalScrollRange());
        // AppBarLayout reports 0 when fully expanded and minus the total scroll range when fully
        // collapsed, so the fraction runs from 1 down to 0; with a range of 200 and an offset of
        // -50 it is 1 - 0.25 = 0.75.
        InstallmentItemBinding binding = fragment.binding;
        if (binding == null) {
            // A missing binding throws here instead of being used as null, and the same check is
            // repeated before each view.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ((StyleableImageView)binding.headerImage).setImageAlpha((int)(fraction * (float)255));
        // The image alpha above takes 0 to 255, so a fraction of 0.75 gives (int)191.25 = 191.
        binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.headerTitle.setAlpha(fraction);
        binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.headerSubtitle.setAlpha(fraction);
        binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.headerDetail.setAlpha(fraction);
        binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.headerCaption.setAlpha(fraction);
        binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ((StyleableImageView)binding.headerImage).setAlpha(fraction);
        // The header image gets both a drawable alpha and a view alpha, so its visible opacity is
        // about the fraction squared: 0.75 times 0.75 is about 0.56 in the example.
        binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ((StyleableImageButton)binding.headerButton).setAlpha(fraction);
    }
}
