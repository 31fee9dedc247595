/*
 * Acts as the profile screen's tab-title strategy and as a callback for two camera-related
 * launchers, with type choosing the branch. The type-0 branch receives a Bitmap and uploads it in
 * a lifecycle-scoped coroutine, or shows imagePickError when no Bitmap came back. When camera
 * permission is granted, the other branch creates a timestamped temporary JPEG in the cache
 * directory. It stores the file's path and content Uri on the fragment, then starts the fragment's
 * camera launcher with that Uri.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dialogs.DialogHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core2.AmountFormatter;

public final class ProfileLauncherCallback implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {

    // 0: camera picture result, otherwise: camera permission result
    public final int type;
    public final ProfileFragment fragment;

    public ProfileLauncherCallback(ProfileFragment profileFragment, int type) {
        this.type = type;
        this.fragment = profileFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Each position the mediator passes must exist in getTabs(), or get throws
        // IndexOutOfBoundsException.
        tab.setText(fragment.getTabs().get(position).getName());
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Every throwable from either branch, including IOException from createTempFile, reaches
        // the caller as it is, not wrapped.
        try {
            switch (this.type) {
                case 0: {
                    Bitmap bitmap = (Bitmap) obj;
                    if (bitmap == null) {
                        DialogHelper.showAlertDialog(fragment, "", fragment.getLanguageApi().getString("ManageBeneficiary", "imagePickError"), fragment.getLanguageApi().getString("General", "ok"));
                    } else {
                        AmountFormatter.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, ((kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> ProfileFragmentKt.uploadCameraAvatar(fragment, bitmap, continuation)), 3);
                    }
                    return;
                }
                default: {
                    if (((Boolean) obj).booleanValue()) {
                        Context context = fragment.getContext();
                        // With no context attached, nothing is launched and no message is shown.
                        if (context != null) {
                            // At 14:05:09 this gives JPEG_ plus the date digits plus _140509_.
                            // createTempFile then adds random characters and .jpg. Locale.US keeps
                            // the digits ASCII whatever the device locale.
                            String prefix = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + '_';
                            Context cacheContext = fragment.getContext();
                            // If the context is gone by now, cacheDir is null and createTempFile
                            // falls back to the system temporary directory.
                            File cacheDir = cacheContext != null ? cacheContext.getCacheDir() : null;
                            File file = File.createTempFile(prefix, ".jpg", cacheDir);
                            // Path and Uri are saved on the fragment before launching, so both are
                            // already set when the camera launcher starts.
                            fragment.cameraImagePath = file.getAbsolutePath();
                            Uri uri = fragment.cameraImageUri = FileProvider.getUriForFile(context, "eu.fendavia.iBanking.mobile.SOG.Corporate.provider", file);
                            fragment.getCameraLauncher().launch(uri);
                        }
                    } else {
                        // A refused permission shows the galleryPermission alert instead of
                        // opening the camera.
                        DialogHelper.showAlertDialog(fragment, "", fragment.getLanguageApi().getString("Profile", "galleryPermission"), fragment.getLanguageApi().getString("General", "ok"));
                    }
                    return;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions (e.g. from createTempFile) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
