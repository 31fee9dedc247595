/*
 * Decodes the saving goal's custom image from Base64 and gives it to the category adapter. The
 * adapter is then marked selected and its first item is refreshed.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import eu.fendavia.ibanking.mobile.otp.corporate.setup.ext.base64ToBitmap

internal suspend fun ManageSavingGoalFragment.loadCategoryBitmap() {
    // If savingGoal or customImage is null, toString yields the text "null", and that text is what
    // gets decoded.
    val bitmap = base64ToBitmap(savingGoal?.customImage.toString())
    browseCategoryAdapter.bitmap = bitmap
    browseCategoryAdapter.selected = true
    browseCategoryAdapter.notifyDataSetChanged()
    browseCategoryAdapter.selected = true
    browseCategoryAdapter.notifyItemChanged(0)
}
