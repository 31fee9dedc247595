/*
 * Fetches the currency parameters on the IO dispatcher and stores them in the fragment's
 * currencies; on any exception currencies keeps its previous value.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadCurrencyCodebook(fragment: ManageSavingGoalFragment) {
    try {
        fragment.currencies = withContext(Dispatchers.IO) {loadCurrencyParams(fragment)}
    } catch (_: Exception) {

    }
}
