/*
 * Builds a handler that requests read-storage permission, sets the category selection to -1 and
 * makes the form editable.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import android.Manifest

internal fun readStoragePermissionAction(fragment: ManageSavingGoalFragment): () -> Unit = {
    fragment.permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    fragment.categoriesAdapter.setSelectedId(-1)
    fragment.isEditable = true
}
