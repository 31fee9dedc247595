/*
 * Fetches the parameters through the fragment's currency codebook repository.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.solteTec.manage

internal suspend fun loadCurrencyParams(fragment: ManageSavingGoalFragment) = fragment.currencyCodebookRepository.loadAllParams()
