package eu.fendavia.ibanking.mobile.otp.corporate.features.profile.functionality

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import common.decodeBitmap
import common.getRealPath
import eu.fendavia.ibanking.mobile.otp.corporate.features.profile.network.data.remote.model.response.DocumentUpload
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.imageView.StyleableImageView
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownBottomSheetDialog
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.dialog.OutlineDropDownSpinnerSelectedListener
import eu.fendavia.ibanking.mobile.otp.corporate.ui.widgets.spinner.model.OutlineDropDownSpinnerItem
import imaging.SessionHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import bundles.BundleUtils

/** Encodes the camera bitmap off the main thread and uploads it. */
internal suspend fun ProfileFragment.uploadCameraAvatar(avatarImage: Bitmap) {
    pendingValue = withContext(Dispatchers.IO) {
        BundleUtils.bitmapToBase64(BundleUtils.resizeBitmap(ProfileFragment.photoSize, avatarImage))
    }

    uploadDocument(
        document = pendingValue,
        fileName = pendingValue.toString()
    )
}

/** Decodes the captured photo, applies its EXIF orientation, encodes and uploads it. */
internal suspend fun ProfileFragment.uploadCapturedPhoto() {
    pendingValue = withContext(Dispatchers.IO) {
        // Without a context (fragment detached) the value becomes null, and uploadDocument below
        // still runs with that null.
        val currentContext = context ?: return@withContext null
        // photoUri and photoPath must both be set before this call; a null in either throws here.
        var bmp = decodeBitmap(currentContext, photoUri!!)
        // Orientation is read from EXIF and undone on the pixels. A missing tag counts as normal,
        // and transpose or transverse leave the bitmap unchanged.
        when (ExifInterface(photoPath!!).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> bmp = SessionHolder.flip(bmp, true, false)
            ExifInterface.ORIENTATION_ROTATE_180 -> bmp = SessionHolder.rotate(bmp, 180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> bmp = SessionHolder.flip(bmp, false, true)
            ExifInterface.ORIENTATION_ROTATE_90 -> bmp = SessionHolder.rotate(bmp, 90f)
            ExifInterface.ORIENTATION_ROTATE_270 -> bmp = SessionHolder.rotate(bmp, 270f)
        }
        // A null bitmap yields a null value instead of an exception.
        bmp?.let { BundleUtils.bitmapToBase64(BundleUtils.resizeBitmap(ProfileFragment.photoSize, it)) }
    }

    ProfileFragment@ uploadDocument(
        document = pendingValue,
        fileName = context?.let { getRealPath(it, photoUri!!) }
    )
}

/** Decodes the picked image, rotates it as needed, encodes and uploads it. */
internal suspend fun ProfileFragment.uploadPickedImage(uri: Uri) {
    pendingValue = withContext(Dispatchers.IO) {
        val currentContext = context ?: return@withContext null
        // If decoding or rotation returns null, the encoded value is null too.
        SessionHolder.applyExifRotation(currentContext, decodeBitmap(currentContext, uri), uri)
            ?.let { BundleUtils.bitmapToBase64(BundleUtils.resizeBitmap(ProfileFragment.photoSize, it)) }
    }

    uploadDocument(
        document = pendingValue,
        fileName = context?.let { getRealPath(it, uri) }
    )
}

internal suspend fun ProfileFragment.showDocumentPreview(documents: List<DocumentUpload>) {
    // Throws on an empty list; only the first document is shown.
    val base64String = documents[0].documentContent.toString()
    val imageBitmap = base64ToBitmap(base64String)
    // The cast throws unless previewImage is a StyleableImageView.
    with(binding.previewImage as StyleableImageView) {
        BundleUtils.imageLoader(context).enqueue(
            ImageRequest.Builder(context)
                .data(imageBitmap)
                .target(this)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .build()
        )
    }
}

class ImageSourceSelectedListener(
    private val dialog: OutlineDropDownBottomSheetDialog,
    private val fragment: ProfileFragment
) : OutlineDropDownSpinnerSelectedListener {

    override fun onSelected(item: OutlineDropDownSpinnerItem) {
        // Code "1" is the gallery and "2" the camera; any other code does nothing.
        when (item.code) {
            "1" -> {
                // Below Android 10 the gallery needs storage permission first; from 10 on it opens
                // without asking.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(dialog.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.galleryPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    fragment.openGallery()
                }
            }
            "2" -> {
                // Camera permission is requested on every selection.
                fragment.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
