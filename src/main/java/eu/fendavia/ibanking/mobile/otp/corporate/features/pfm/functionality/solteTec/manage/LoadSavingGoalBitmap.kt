/*
 * Shows a saved goal's custom image: its Base64 parameter is decoded and handed to the
 * browse-category adapter, which is marked selected and then fully redrawn with
 * notifyDataSetChanged.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.SavingsConfirmArgs
import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap

internal suspend fun loadSavingGoalBitmap(savingGoal: SavingsConfirmArgs, fragment: ManageSavingGoalFragment) {
    val bitmap = base64ToBitmap(savingGoal.customImageParam)
    fragment.browseCategoryAdapter.apply {
        this.bitmap = bitmap
        selected = true
        notifyDataSetChanged()
    }
}
